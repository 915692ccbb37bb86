package nz.co.garlerex.android.movie.abc.ui.utils;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

/**
 * Guice bindings for the UI helpers. They keep no state of their own, so one instance of each is
 * shared.
 */
public class HelpersModule extends AbstractModule {
    @Override
    public void configure() {
        bind(RotationManager.class).in(Singleton.class);
        bind(FilmCategorizer.class).in(Singleton.class);
    }
}
