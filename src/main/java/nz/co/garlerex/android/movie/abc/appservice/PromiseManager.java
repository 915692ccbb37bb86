package nz.co.garlerex.android.movie.abc.appservice;

import org.jdeferred.Promise;

/**
 * Keeps the pending promises of service calls by key, so that a second request for the same data
 * joins the one already running. A promise leaves once it completes.
 */
public interface PromiseManager {

    <D, F, P> void add(String key, Promise<D, F, P> promise);

    boolean contains(String key);

    <D, F, P> Promise<D, F, P> get(String key);
}
