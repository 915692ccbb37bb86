/*
 * A Guice module holding the filter feature's bindings. Each presenter interface and
 * VistaDataResolver is mapped to its implementation in singleton scope, so every injection point
 * shares one instance for the life of the injector. ICinemaPickerViewModel has no scope, so each
 * injection gets a new CinemaPickerViewModel.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterPresenter;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterPresenterImpl;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerViewModel;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel;
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterPresenter;
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterPresenterImpl;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenterImpl;

public class FilterModule extends AbstractModule {
    @Override
    public void configure() {
        bind(CinemaFilterPresenter.class).to(CinemaFilterPresenterImpl.class).in(Singleton.class);
        bind(MovieFilterPresenter.class).to(MovieFilterPresenterImpl.class).in(Singleton.class);
        bind(ExperienceFilterPresenter.class).to(ExperienceFilterPresenterImpl.class).in(Singleton.class);
        // FilterActivity injects this as mPresenter, so successive activities all talk to one
        // presenter instance.
        bind(FilterPresenter.class).to(FilterPresenterImpl.class).in(Singleton.class);
        bind(VistaDataResolver.class).to(VistaDataResolverImpl.class).in(Singleton.class);
        bind(ICinemaPickerViewModel.class).to(CinemaPickerViewModel.class);
    }
}
