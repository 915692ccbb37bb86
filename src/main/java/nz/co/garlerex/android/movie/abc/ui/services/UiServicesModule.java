/*
 * Guice bindings for the UI services. Each interface maps to its implementation as one singleton
 * per injector, so every injection point shares the same presenter and its state.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class UiServicesModule extends AbstractModule {
    @Override
    public void configure() {
        bind(IErrorPresenter.class).to(ErrorPresenterImpl.class).in(Singleton.class);
        bind(ISnackbarPresenter.class).to(SnackbarPresenterImpl.class).in(Singleton.class);
        bind(IContentViewProvider.class).to(ContentViewProvider.class).in(Singleton.class);
    }
}
