/*
 * Guice module that binds three interfaces to implementations, so that a request for
 * DynamicLinkHelper, ILandingViewModel or SplashViewModel is answered with DynamicLinkHelperImpl,
 * LandingViewModel or SplashViewModelImpl.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.feature.splash.DynamicLinkHelper;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel;
import nz.co.garlerex.android.movie.abc.feature.splash.impl.DynamicLinkHelperImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.impl.SplashViewModelImpl;


public class ActivityModule extends AbstractModule {

    @Override
    public void configure() {
        bind(DynamicLinkHelper.class).to(DynamicLinkHelperImpl.class);
        bind(ILandingViewModel.class).to(LandingViewModel.class);
        bind(SplashViewModel.class).to(SplashViewModelImpl.class);
    }
}
