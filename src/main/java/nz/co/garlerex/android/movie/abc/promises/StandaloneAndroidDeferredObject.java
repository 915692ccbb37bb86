package nz.co.garlerex.android.movie.abc.promises;

import org.jdeferred.android.AndroidDeferredObject;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

/**
 * A deferred that is resolved, rejected and notified directly, and runs its callbacks in the given
 * execution scope (UI: on the main thread).
 */
public class StandaloneAndroidDeferredObject<D, F, P> extends AndroidDeferredObject<D, F, P> {

    public StandaloneAndroidDeferredObject(AndroidExecutionScope scope) {
        super(new DeferredObject<D, F, P>().promise(), scope);
    }
}
