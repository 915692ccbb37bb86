/*
 * Checks that the promise manager hands back the very promise stored under a key while it is
 * pending, and drops the key once that promise settles, whether it resolves or rejects.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.junit.Test;

public class PromiseManagerImplTest {

    @Test
    public void aPendingRequestIsSharedUntilItSettles() {
        PromiseManager manager = new PromiseManagerImpl();
        DeferredObject<String, Throwable, Void> films = new DeferredObject<>();
        DeferredObject<String, Throwable, Void> cinemas = new DeferredObject<>();
        manager.add("films", films.promise());
        manager.add("cinemas", cinemas.promise());

        assertTrue(manager.contains("films"));
        // A second caller asking for the same key joins the request already running instead of
        // starting another.
        Promise<String, Throwable, Void> joined = manager.get("films");
        assertSame(films.promise(), joined);

        // Each key is settled a different way, so both resolving and rejecting are shown to remove
        // it.
        films.resolve("done");
        cinemas.reject(new RuntimeException("offline"));
        assertFalse(manager.contains("films"));
        assertFalse(manager.contains("cinemas"));
    }
}
