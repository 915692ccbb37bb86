/*
 * Turns the stored trailer vote for a film into a TrailerRating, using both the rating data store
 * and the per-type feature switches in the settings service. getTrailerRatingForFilm calls
 * isUserFilmRatingPresent, so a film score that is in effect hides the trailer vote.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.FilmRating;
import unnamed.RatingType;
import unnamed.TrailerRating;
import com.google.inject.Inject;

public class TrailerRatingService implements ITrailerRatingService {

    public final IRatingDataService ratingDataService;
    public final IRatingSettingsService ratingSettingsService;

    @Inject
    public TrailerRatingService(final IRatingDataService ratingDataService, final IRatingSettingsService ratingSettingsService){
        this.ratingDataService = ratingDataService;
        this.ratingSettingsService = ratingSettingsService;
    }

    @Override
    public TrailerRating getTrailerRatingForFilm(Film film) {
        final Boolean trailerRating = ratingDataService.getTrailerRatingForFilm(film);
        // All three must hold: a vote is stored (null means none), trailer ratings are enabled,
        // and no film score is in effect. Short-circuiting means isUserFilmRatingPresent is
        // queried only when the first two pass.
        final boolean hasActiveTrailerRating = trailerRating != null && ratingSettingsService.isFeatureEnabled(RatingType.Trailer) && !isUserFilmRatingPresent(film);

        if(!hasActiveTrailerRating) return TrailerRating.NONE;
        // trailerRating is known to be non-null here, so true maps to LIKE and false to DISLIKE.
        if(trailerRating) return TrailerRating.LIKE;
        return TrailerRating.DISLIKE;
    }

    @Override
    public Boolean isUserFilmRatingPresent(Film film) {
        final FilmRating filmRating = ratingDataService.getFilmRatingForFilm(film);
        // A film rating counts only when it has a non-null Score and film ratings are enabled; a
        // stored rating without a score, or a disabled feature, gives false.
        return (filmRating != null && filmRating.Score != null && ratingSettingsService.isFeatureEnabled(RatingType.Film));
    }
}
