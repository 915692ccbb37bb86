package nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings

/**
 * Hears a tap on a film's rating button.
 */
interface MovieRatingTapEvent {
    fun onMovieRatingButtonTap()
}
