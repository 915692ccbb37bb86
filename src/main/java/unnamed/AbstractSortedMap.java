/*
 * Builds most of NavigableMap from a few primitives. The ascending and descending entry iterators
 * supply first and last lookups and polling. The two-argument headMap and tailMap views answer
 * ceiling, floor, higher and lower queries: each takes the first entry of a tail view or the last
 * entry of a head view, and the boolean decides whether the key itself counts. The one-argument
 * SortedMap view methods fix the bounds as an inclusive start and an exclusive end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;

public abstract class AbstractSortedMap<K, V> extends AbstractSortedMapBase<K, V> implements NavigableMap<K, V> {
    @Override
    public Entry<K, V> ceilingEntry(K key) {
        // An inclusive tail gives the smallest key >= key. With keys 1, 3, 5: key 3 gives 3, key 4
        // gives 5, and key 6 leaves an empty view.
        return this.tailMap(key, true).firstEntry();
    }

    @Override
    public K ceilingKey(K key) {
        return FilterUtils.keyOrNull(this.tailMap(key, true).firstEntry());
    }

    /** Iterates over the entries from the highest key to the lowest. */
    public abstract Iterator<Entry<K, V>> descendingEntryIterator();

    @Override
    public NavigableSet<K> descendingKeySet() {
        // This is the key set of the reversed view, so its iteration runs from the highest key to
        // the lowest.
        return this.new DescendingMap().navigableKeySet();
    }

    @Override
    public NavigableMap<K, V> descendingMap() {
        return this.new DescendingMap();
    }

    @Override
    public Entry<K, V> firstEntry() {
        return (Entry) Preconditions2.getNext(this.entryIterator(), (Object) null);
    }

    @Override
    public K firstKey() {
        Entry<K, V> entry = (Entry) Preconditions2.getNext(this.entryIterator(), (Object) null);
        // A null entry marks an empty map, and SortedMap requires firstKey to throw
        // NoSuchElementException in that case rather than return null.
        if (entry != null) {
            return entry.getKey();
        }
        throw new NoSuchElementException();
    }

    @Override
    public Entry<K, V> floorEntry(K key) {
        // An inclusive head view's last entry is the largest key <= key. With keys 1, 3, 5, key 4
        // gives 3.
        return this.headMap(key, true).lastEntry();
    }

    @Override
    public K floorKey(K key) {
        return FilterUtils.keyOrNull(this.headMap(key, true).lastEntry());
    }

    @Override
    public SortedMap<K, V> headMap(K toKey) {
        return this.headMap(toKey, false);
    }

    @Override
    public Entry<K, V> higherEntry(K key) {
        // An exclusive tail skips an exact match. With keys 1, 3, 5, key 3 gives 5.
        return this.tailMap(key, false).firstEntry();
    }

    @Override
    public K higherKey(K key) {
        return FilterUtils.keyOrNull(this.tailMap(key, false).firstEntry());
    }

    @Override
    public Set<K> keySet() {
        return new NavigableKeySet(this);
    }

    @Override
    public Entry<K, V> lastEntry() {
        // The descending iterator's first element is the highest key.
        return (Entry) Preconditions2.getNext(this.descendingEntryIterator(), (Object) null);
    }

    @Override
    public K lastKey() {
        Entry<K, V> entry = (Entry) Preconditions2.getNext(this.descendingEntryIterator(), (Object) null);
        if (entry != null) {
            return entry.getKey();
        }
        throw new NoSuchElementException();
    }

    @Override
    public Entry<K, V> lowerEntry(K key) {
        // An exclusive head view's last entry is the largest key strictly below key. With keys 1,
        // 3, 5, key 3 gives 1.
        return this.headMap(key, false).lastEntry();
    }

    @Override
    public K lowerKey(K key) {
        return FilterUtils.keyOrNull(this.headMap(key, false).lastEntry());
    }

    @Override
    public NavigableSet<K> navigableKeySet() {
        // Builds a new view over this map on each call, the same as keySet().
        return new NavigableKeySet(this);
    }

    @Override
    public Entry<K, V> pollFirstEntry() {
        return Preconditions2.pollNext(this.entryIterator());
    }

    @Override
    public Entry<K, V> pollLastEntry() {
        return Preconditions2.pollNext(this.descendingEntryIterator());
    }

    @Override
    public SortedMap<K, V> subMap(K fromKey, K toKey) {
        // Follows the SortedMap convention: fromKey is included and toKey is excluded.
        return this.subMap(fromKey, true, toKey, false);
    }

    @Override
    public SortedMap<K, V> tailMap(K fromKey) {
        return this.tailMap(fromKey, true);
    }

    /**
     * A non-static inner class, so each instance is bound to the enclosing map that created it
     * with this.new.
     */
    private final class DescendingMap extends DescendingMapView<K, V> {
        public DescendingMap() {
        }
    }
}
