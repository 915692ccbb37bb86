/*
 * LinkedHashMap that drops its eldest entry once an insertion pushes size past owner.maxSize,
 * which is read on each insertion; with accessOrder true, eldest means least recently accessed.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedLruMap extends LinkedHashMap {
    public final CacheHolder.Cache owner;

    public BoundedLruMap(CacheHolder.Cache owner, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.owner = owner;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        return this.size() > this.owner.maxSize;
    }
}
