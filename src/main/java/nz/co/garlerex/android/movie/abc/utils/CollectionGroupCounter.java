/*
 * Counts how often each distinct element occurs in a collection, once at construction; later calls
 * only read the resulting map.
 */
package nz.co.garlerex.android.movie.abc.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CollectionGroupCounter<T> {

    // E.g
    // Collection {R, PG, R13, PG, PG}
    // LookupTable = { R:1, PG:3, R13:1 }

    public Map<T, Integer> lookup = new HashMap<>();

    public CollectionGroupCounter(Collection<T> input) {

        for (T value : input) {
            int count = 1;

            if (lookup.containsKey(value))
                count = lookup.get(value) + 1;

            lookup.put(value, count);
        }
    }

    /**
     * Elements absent from the input give 0, so callers need no null check on the map lookup.
     */
    public int getCount(T value) {
        if (lookup.containsKey(value))
            return lookup.get(value);

        return 0;
    }

    public Set<T> getUniqueItems() {
        return lookup.keySet();
    }

}
