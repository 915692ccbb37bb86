/*
 * Holds display-ready values for a film's rating section: average and user scores with their
 * maxima and review count as strings, the trailer rating with its callbacks, and flags switching
 * each rating part on or off.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings

import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import unnamed.TrailerRating

class FilmDetailsRatingsModel (
    val averageRatingScore: String,
    val averageRatingMaxScore: String,
    val totalNumberOfReviews: String,
    val userRatingScore: String,
    val userRatingMaxScore: String,
    val trailerRating: TrailerRating,
    val trailerRatingCallbacks : ITrailerRatingCallbacks,
    val isFeatureBooking : Boolean,
    val averageRatingEnabled: Boolean,
    val filmRatingEnabled: Boolean,
    val trailerRatingEnabled: Boolean
)
