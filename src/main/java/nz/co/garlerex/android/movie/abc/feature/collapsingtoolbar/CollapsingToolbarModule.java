/*
 * Registers with Guice the collapsing-toolbar manager provider and a single shared
 * CollapsingToolbarUtils.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.VistaApplication;

public class CollapsingToolbarModule extends AbstractModule {
    @Override
    public void configure() {
        // toInstance uses the static application context object itself, so it must be non-null
        // when configure runs, because Guice rejects null instances.
        bind(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider.class).toInstance(VistaApplication.context);
        bind(ICollapsingToolbarUtils.class).to(CollapsingToolbarUtils.class).in(Singleton.class);
    }
}
