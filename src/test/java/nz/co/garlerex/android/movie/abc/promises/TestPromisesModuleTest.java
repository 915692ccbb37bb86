package nz.co.garlerex.android.movie.abc.promises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.inject.Guice;

import java.util.concurrent.atomic.AtomicReference;

import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestPromisesModuleTest {

    @Test
    public void combinedChecksReportOnTheSettlingThreadOnceAllAreIn() {
        DeferredManager manager = Guice.createInjector(new TestPromisesModule()).getInstance(DeferredManager.class);
        DeferredObject<Boolean, String, Void> first = new DeferredObject<>();
        DeferredObject<Boolean, String, Void> second = new DeferredObject<>();
        AtomicReference<Object> result = new AtomicReference<>();

        manager.when(new Promise[]{first.promise(), second.promise()})
                .done(results -> result.set(results.size()))
                .fail(reject -> result.set(reject.getReject()));

        first.resolve(true);
        assertNull(result.get());
        second.resolve(false);
        assertEquals(2, result.get());

        DeferredObject<Boolean, String, Void> failing = new DeferredObject<>();
        AtomicReference<Object> failure = new AtomicReference<>();
        manager.when(new Promise[]{failing.promise(), new DeferredObject<Boolean, String, Void>().promise()})
                .fail(reject -> failure.set(reject.getReject()));
        failing.reject("no seats");
        assertEquals("no seats", failure.get());
    }
}
