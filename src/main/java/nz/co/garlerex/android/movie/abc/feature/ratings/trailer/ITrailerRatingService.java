package nz.co.garlerex.android.movie.abc.feature.ratings.trailer;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.TrailerRating;

/**
 * isUserFilmRatingPresent returns a boxed Boolean, so callers that compare or unbox it should
 * handle null.
 */
public interface ITrailerRatingService {


    /**
     *
     * @param film the Film object to retrieve the TrailerRating for
     * @return the user TrailerRating if not sign-in or (trailer) rating hasnt beed done return empty TrailerRating
     */
    TrailerRating getTrailerRatingForFilm(Film film);


    /**
     *
     * @param film the Film to check if there is user TrailerRating. If user is anonymous return false
     */
    Boolean isUserFilmRatingPresent(Film film);

}
