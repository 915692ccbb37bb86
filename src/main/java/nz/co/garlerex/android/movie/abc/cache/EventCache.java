package nz.co.garlerex.android.movie.abc.cache;

/**
 * Keeps bus events of registered classes that no handler received, to post them again later.
 */
public interface EventCache {

    void postCachedEvents();

    boolean registerEvent(Class<?> eventClass);

    void unregisterEvent(Class<?> eventClass);
}
