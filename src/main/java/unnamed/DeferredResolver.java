package unnamed;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

/**
 * Resolves a deferred with no value once the promise it is attached to is done; the done value
 * itself is dropped.
 */
public class DeferredResolver<D> implements DoneCallback<D> {

    public final Deferred<Void, ?, ?> deferred;

    public DeferredResolver(Deferred<Void, ?, ?> deferred) {
        this.deferred = deferred;
    }

    @Override
    public void onDone(D result) {
        deferred.resolve(null);
    }
}
