package nz.co.garlerex.android.movie.abc.promises;

import com.google.inject.AbstractModule;

import java.util.concurrent.Executors;

import org.jdeferred.DeferredManager;
import org.jdeferred.android.AndroidExecutionScope;

/**
 * Binds the deferred manager of the app: combined promises call back on the main thread.
 */
public class PromisesModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ConfigurableDeferredManager.class)
                .toInstance(new ConfigurableDeferredManager(Executors.newCachedThreadPool(), AndroidExecutionScope.UI));
        bind(DeferredManager.class).to(ConfigurableDeferredManager.class);
    }
}
