package nz.co.garlerex.android.movie.abc.utils;

/**
 * Makes timeouts for the caches.
 */
public class TimeoutFactory {

    /**
     * A timeout that is not running yet.
     */
    public Timeout create() {
        return new Timeout();
    }

    /**
     * A timeout started now that times out after the given minutes.
     */
    public Timeout start(int timeoutInMinutes) {
        Timeout timeout = new Timeout(timeoutInMinutes);
        timeout.start();
        return timeout;
    }
}
