/*
 * Guice bindings for the rating feature. RatingServiceImpl is bound as a singleton, and
 * IRatingDataService, IRatingSettingsService, RatingConstants and FilmRatingService all link to
 * it, so each resolves to that one shared instance. The presenter, the experience storage and the
 * trailer rating service are singletons too, so one presenter outlives any single fragment.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.TrailerRatingService;

public class RatingsModule extends AbstractModule {
    @Override
    public void configure() {
        bind(IRateMoviePresenter.class)
                .to(RateMoviePresenterImpl.class)
                .in(Singleton.class);

        bind(ExperienceRatingStorage.class)
                .to(ExperienceRatingStorageImpl.class)
                .in(Singleton.class);

        bind(RatingServiceImpl.class)
                .in(Singleton.class);

        // Unscoped linked bindings resolve through the RatingServiceImpl binding above, so they
        // take its singleton scope.
        bind(IRatingDataService.class)
                .to(RatingServiceImpl.class);

        bind(IRatingSettingsService.class)
                .to(RatingServiceImpl.class);

        bind(RatingConstants.class)
                .to(RatingServiceImpl.class);

        bind(FilmRatingService.class)
                .to(RatingServiceImpl.class);

        bind(ITrailerRatingService.class)
                .to(TrailerRatingService.class)
                .in(Singleton.class);
    }
}
