package unnamed;

import java.util.Set;

/**
 * A {@code Multimap} whose values for a key are returned as a {@link Set}.
 */
public interface KeyToSetMultimap<K, V> extends Multimap<K, V> {
    /**
     * Narrows the return type to Set, so duplicate values under one key appear once.
     */
    Set<V> get(K key);
}
