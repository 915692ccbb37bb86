/*
 * Caches seating plans per session id in a Guava cache that holds at most four plans, each dropped
 * five minutes (300 seconds) after it was written. Readers either test with hasSeatsForSession or
 * call getSeatsForSession, which throws NoDataAvailableException on a miss or an expired entry.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.framework.model.seating.Theatre;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

public class SeatingData {

    public static final long MAX_SEAT_DATA_COUNT = 4;

    public static final long SEAT_DATA_EXPIRY_SECONDS = 5 * 60;

    // Cache of seating plans keyed by Session ID
    public final Cache<String, Theatre> mTheatres;

    public SeatingData() {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        builder.maximumSize(MAX_SEAT_DATA_COUNT);
        builder.expireAfterWrite(SEAT_DATA_EXPIRY_SECONDS, TimeUnit.SECONDS);
        mTheatres = builder.build();
    }

    public Theatre getSeatsForSession(String sessionId) throws NoDataAvailableException {
        Theatre theatre = mTheatres.getIfPresent(sessionId);
        if (theatre == null) {
            throw new NoDataAvailableException();
        }
        return theatre;
    }

    public boolean hasSeatsForSession(String sessionId) {
        return mTheatres.getIfPresent(sessionId) != null;
    }

    public void putSeatsForSession(String sessionId, Theatre theatre) {
        // Guava caches reject null values, so a null plan removes any cached plan for the session
        // instead.
        if (theatre == null) {
            resetSeatsForSession(sessionId);
        } else {
            mTheatres.put(sessionId, theatre);
        }
    }

    public void resetAllSeatSelections() {
        mTheatres.invalidateAll();
    }

    public void resetSeatsForSession(String sessionId) {
        // A null id is ignored because Guava's invalidate does not accept null keys.
        if (sessionId != null) {
            mTheatres.invalidate(sessionId);
        }
    }

}
