package nz.co.garlerex.android.movie.abc.promises;

import com.google.inject.AbstractModule;

import java.util.concurrent.Executors;

import org.jdeferred.DeferredManager;
import org.jdeferred.android.AndroidExecutionScope;

/**
 * Binds the deferred manager for tests: combined promises call back on the thread that settles
 * them, so a test sees the result without running the main looper.
 */
public class TestPromisesModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ConfigurableDeferredManager.class)
                .toInstance(new ConfigurableDeferredManager(Executors.newSingleThreadExecutor(), AndroidExecutionScope.BACKGROUND));
        bind(DeferredManager.class).to(ConfigurableDeferredManager.class);
    }
}
