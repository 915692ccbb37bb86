/*
 * Tracks a Timeout per cache key so callers can ask whether data stored under that key is still
 * fresh. Keys made by getCacheKeyForDateAndCinemas combine a date with cinema ids.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.utils.Timeout;

import org.joda.time.DateTime;

public class CacheAge {
    public final Map<String, Timeout> map = new HashMap<>();

    public static String getCacheKeyForDateAndCinemas(DateTime date, String... cinemaIds) {
        // The key is the date's ISO text, then '@', then the ids joined by '_'. Ids "3" and "9"
        // give a key ending in "@3_9", and no ids leave the key ending in '@'.
        return String.format("%s@%s", date, TextUtils.join("_", cinemaIds));
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(String key) {
        return map.containsKey(key);
    }

    public Timeout get(String key) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return null;
    }

    /**
     * An unknown key is neither expired here nor fresh in isFresh, so callers must use contains to
     * tell a missing entry apart.
     */
    public boolean hasExpired(String key) {
        if (map.containsKey(key)) {
            return map.get(key).hasTimedOut();
        }
        return false;
    }

    public boolean isFresh(String key) {
        if (map.containsKey(key)) {
            return !map.get(key).hasTimedOut();
        } else {
            return false;
        }
    }

    public void put(String key, Timeout value) {
        Timeout existingValue = map.get(key);
        // This is a reference comparison, so putting the same Timeout instance again does nothing.
        if (existingValue == value) {
            return;
        }
        if (existingValue != null) {
            map.remove(key);
        }
        map.put(key, value);
    }

    public void remove(String key) {
        if (map.containsKey(key)) {
            map.remove(key);
        }
    }

    /**
     * Same as isFresh(key), but asks the Timeout using the caller's minute limit.
     */
    public boolean isFresh(String key, int timeoutInMins) {
        if (map.containsKey(key)) {
            return !map.get(key).hasTimedOut(timeoutInMins);
        } else {
            return false;
        }
    }
}
