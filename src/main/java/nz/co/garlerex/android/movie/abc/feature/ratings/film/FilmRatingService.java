package nz.co.garlerex.android.movie.abc.feature.ratings.film;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.FilmRating;

public interface FilmRatingService {

    /**
     * Request code for the login flow started from rating a film. It must not clash with other
     * request codes handled by the same screen.
     */
    int RATE_MOVIE_LOGIN_REQUEST_CODE = 904;
    /**
     *
     * @param film the given film
     * @return a formatted average rating if available for the given 'film'
     */
    String getAverageRatingForFilm(Film film);


    FilmRating getFilmRatingForFilm(Film film);

    void onMovieRatingClicked(String username);


}
