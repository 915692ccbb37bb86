package nz.co.garlerex.android.movie.abc.promises;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import java.util.concurrent.Executors;

import org.jdeferred.DeferredManager;
import org.jdeferred.android.AndroidExecutionScope;

/**
 * Binds the deferred manager of the app: combined promises call back on the main thread.
 */
public class PromisesModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(DeferredManager.class).to(ConfigurableDeferredManager.class);
    }

    @Provides
    @Singleton
    ConfigurableDeferredManager provideDeferredManager() {
        return new ConfigurableDeferredManager(Executors.newCachedThreadPool(), AndroidExecutionScope.UI);
    }
}
