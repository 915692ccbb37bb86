/*
 * Holds an in-memory index of sessions. setData files each session under its id, its film, its
 * cinema and the start of its showtime day, and the lookup methods read those indexes. The
 * combined queries, for a cinema and film or for a day and a set of cinemas, build a sorted list
 * and keep it in a small LRU cache keyed by a string built from the arguments. Every setData with
 * a non-null list evicts that cache, and clear empties every index and the cache and lowers the
 * data flag.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;
import com.google.common.collect.HashMultimap;
import org.joda.time.DateTime;
import timber.log.Timber;
import com.google.common.base.Preconditions;

/**
 * Keeps a memory cache of sessions, indexed by session ID, cinema, film and day
 */
public class SessionData {

    /**
     * Holds up to 10 query results. Keys start with "c" for cinema-film lookups and "dt" for
     * date-cinema lookups, so the two kinds never collide.
     */
    public final LruCache<String, Collection<Session>> internalCache = new LruCache<>(10);

    // Used to look up session using Session ID in O1 time
    public final Map<String, Session> mapFromSessionIdToSession = new HashMap<>();

    // Keeps track of the sessions available at each cinema
    public final SetMultimap<String, Session> multimapFromCinemaIdToSessions = HashMultimap.create();

    // Keeps track of the sessions accessible for each film
    public final SetMultimap<String, Session> multimapFromFilmIdToSessions = HashMultimap.create();

    // Keeps track of the sessions available on a given day (start of day of the showtime)
    public final SetMultimap<DateTime, Session> multimapFromShowtimeToSessions = HashMultimap.create();

    /**
     * Raised only by setData with a non-null list and lowered by clear; hasData reports it.
     */
    public boolean isDataSet = false;

    /**
     * Adds sessions only to the id map, so getSessionForId can reach them but the cinema, film and
     * day lookups cannot; the data flag and query cache are left alone.
     */
    public void addBookingSessions(List<Session> sessions) {
        if (sessions != null) {
            for (Session session: sessions) {
                mapFromSessionIdToSession.put(session.getID(), session);
            }
        }
    }

    public void clear() {
        Timber.d("Clear session cache");
        mapFromSessionIdToSession.clear();
        multimapFromCinemaIdToSessions.clear();
        multimapFromFilmIdToSessions.clear();
        multimapFromShowtimeToSessions.clear();
        internalCache.evictAll();
        isDataSet = false;
    }

    public Session getSessionForId(String sessionID) {
        return mapFromSessionIdToSession.get(sessionID);
    }

    public Collection<Session> getSessionsAtCinemaForFilm(String cinemaId, String filmId) {

        // For cinema "12" and film "7" the key is "c12-f7".
        String key = String.format(Locale.ENGLISH, "c%s-f%s", cinemaId, filmId);

        Collection<Session> result = internalCache.get(key);

        if (result != null) {
            return result;
        }

        // HashMultimap.get yields an empty set for an unknown id, so an unknown cinema or film
        // gives an empty result rather than an error.
        Set<Session> sessionsForFilm = multimapFromFilmIdToSessions.get(filmId);
        Set<Session> sessionsAtCinema = multimapFromCinemaIdToSessions.get(cinemaId);

        Preconditions.checkNotNull(sessionsForFilm, "set1");
        Preconditions.checkNotNull(sessionsAtCinema, "set2");
        Iterable<Session> matchingSessions = Sets.intersection(sessionsForFilm, sessionsAtCinema);

        result = new ArrayList<>();

        for (Session session: matchingSessions) {
            result.add(session);
        }
        // The raw cast is needed because result is typed as Collection; sorting relies on
        // Session's natural ordering.
        Collections.sort((List) result);

        // Later calls with the same ids get back this same list object until setData or clear
        // evicts it.
        internalCache.put(key, result);

        return result;
    }

    /**
     * Returns the multimap's live view for the id, which is empty for an unknown id and follows
     * later setData and clear calls.
     */
    public Collection<Session> getSessionsForCinema(String cinemaId) {
        return multimapFromCinemaIdToSessions.get(cinemaId);
    }

    public Collection<Session> getSessionsForDateAndCinemaIds(DateTime date, String... cinemaIds) {

        // The key is the date's full string form plus the ids joined by commas, so the same ids in
        // a different order are cached separately.
        String key = String.format(Locale.ENGLISH, "dt%s-c[%s]", date.toString(), TextUtils.join(",", cinemaIds));

        Collection<Session> result = internalCache.get(key);

        if (result != null) {
            return result;
        }

        // An empty id list means no filter, so calling with only a date returns sessions at every
        // cinema that day.
        List<String> cinemaIdFilter = Arrays.asList(cinemaIds);

        result = new ArrayList<>();
        // date must be a start-of-day value in the same zone as the stored keys, because Joda
        // DateTime equality compares both the instant and the chronology; any other value finds
        // nothing.
        for (Session session: multimapFromShowtimeToSessions.get(date)) {
            if (session.getShowtime().withTimeAtStartOfDay().equals(date) && (cinemaIdFilter.isEmpty() || cinemaIdFilter.contains(session.getCinemaId()))) {
                result.add(session);
            }
        }

        Collections.sort((List) result);

        internalCache.put(key, result);

        return result;
    }

    public Collection<Session> getSessionsForFilm(String filmId) {
        return multimapFromFilmIdToSessions.get(filmId);
    }

    public boolean hasData() {
        return isDataSet;
    }

    /**
     * Adds to the existing indexes without clearing them, so sessions from earlier calls remain; a
     * session id seen again is replaced in the id map.
     */
    public void setData(List<Session> sessions) {

        if (sessions != null) {
            for (Session session : sessions) {

                mapFromSessionIdToSession.put(session.getID(), session);

                String filmId = session.getFilmId();
                multimapFromFilmIdToSessions.put(filmId, session);

                String cinemaId = session.getCinemaId();
                multimapFromCinemaIdToSessions.put(cinemaId, session);

                DateTime showtime = session.getShowtime();
                DateTime showtimeDay = showtime.withTimeAtStartOfDay();
                multimapFromShowtimeToSessions.put(showtimeDay, session);
            }

            // Evicting after indexing keeps cached query lists from missing the new sessions; a
            // null list changes nothing, including the flag.
            internalCache.evictAll();
            isDataSet = true;
        }
    }
}
