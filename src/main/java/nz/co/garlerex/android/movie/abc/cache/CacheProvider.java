package nz.co.garlerex.android.movie.abc.cache;

/**
 * Items kept by key for the life of the process.
 */
public interface CacheProvider {

    <T> T getItem(String key);

    <T> T removeItem(String key);

    /**
     * Removes every item whose key starts with the prefix, and returns how many were removed.
     */
    int removeItems(String prefix);

    <T> boolean setItem(String key, T item);
}
