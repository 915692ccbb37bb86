/*
 * In-memory key-value cache backed by a concurrent map, with reads cast unchecked to the type the
 * caller expects.
 */
package nz.co.garlerex.android.movie.abc.cache;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MemoryCacheProvider implements CacheProvider {
    public final Map<String, Object> mItems;

    public MemoryCacheProvider() {
        mItems = new ConcurrentHashMap<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getItem(String key) {
        // A wrong type parameter shows up as a ClassCastException at the caller's assignment, not
        // here; a missing key yields null.
        return (T) mItems.get(key);
    }

    @Override
    public <T> T removeItem(String key) {
        Object value = mItems.get(key);
        mItems.remove(key);
        //noinspection unchecked
        return (T) value;
    }

    @Override
    public int removeItems(String prefix) {
        // Iterates over a snapshot of the keys so removals inside the loop don't disturb
        // iteration; e.g. prefix "movie" removes "movie:1" and "movies" and returns 2.
        Iterator<String> iterator = new CopyOnWriteArrayList<>(mItems.keySet()).iterator();
        int count = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.startsWith(prefix)) {
                removeItem(key);
                count++;
            }
        }
        return count;
    }

    @Override
    public <T> boolean setItem(String key, T item) {
        mItems.put(key, item);
        return false;
    }
}
