/*
 * Builds jdeferred promises that are settled at once, resolved with a value or rejected with an
 * error, for callers that must return a promise.
 */
package nz.co.garlerex.android.movie.abc.utils;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Promises that are already settled.
 */
public final class Promises {

    private Promises() {
    }

    public static <D, F, P> Promise<D, F, P> resolve(D value) {
        return new DeferredObject<D, F, P>().resolve(value).promise();
    }

    public static <D, F, P> Promise<D, F, P> reject(F error) {
        return new DeferredObject<D, F, P>().reject(error).promise();
    }
}
