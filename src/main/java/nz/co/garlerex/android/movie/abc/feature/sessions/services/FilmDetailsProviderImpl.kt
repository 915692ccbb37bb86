/*
 * Builds the film details model for one film id. The film is loaded through FilmService wrapped by
 * asRx, then a single map step derives the coming-soon flag, image URL, opening-date message and a
 * ratings sub-model from the rating settings, rating data and trailer rating services, and wraps
 * it all in a FilmDetailsModel. Everything after the load runs synchronously inside map, so an
 * exception thrown by any of these services becomes an error of the returned Single.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import android.content.Context
import io.reactivex.Single
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingConstants
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.utils.asRx
import org.joda.time.DateTime
import unnamed.RatingType

class FilmDetailsProviderImpl @Inject constructor(
        private val filmService: FilmService,
        private val cdnUrlFactory: ICdnUrlFactory,
        private val ratingSettingsService: IRatingSettingsService,
        private val ratingDataService: IRatingDataService,
        private val stringResources: StringResources,
        private val ratingConstants: RatingConstants,
        private val trailerRatingService: ITrailerRatingService,
        private val dateFormatProvider: IDateFormatProvider,
        private val contextProvider: IContextProvider,
        private val filmCategorizer: FilmCategorizer
) : FilmDetailsProvider {

    override fun filmIdToFilmDetailsModel(filmId: String, trailerRatingCallbacks: ITrailerRatingCallbacks): Single<FilmDetailsModel> =
            asRx { filmService.getFilm(filmId) }.map { film ->
                val filmListCategory = filmCategorizer.getFilmListCategory(film)
                // Both COMING_SOON and ADVANCE_SALE count as coming soon; the result is passed on
                // as isFeatureBooking.
                val isComingSoon = filmListCategory == FilmCategorizer.FilmListCategory.COMING_SOON ||
                        filmListCategory == FilmCategorizer.FilmListCategory.ADVANCE_SALE
                val cdnFilmUrl = cdnUrlFactory.createUrlForFilmImage(film.id)
                val synopsis = film.synopsis

                // The message appears only when the opening date is later than the device's
                // current time: a film opening tomorrow gets the formatted date, while one already
                // open or with no date gets an empty string.
                val releaseMessage = if (film.openingDate != null && DateTime().isBefore(film.openingDate)) {
                    stringResources.getString(R.string.movie_opening_date, dateFormatProvider.longDate(film.openingDate))
                } else {
                    ""
                }
                val averageRating = film.customerRating
                // A null customerRating fails the value check, which also lets count be read
                // without a null check; a rating with a value but zero count stays hidden.
                val showAverageRating = ratingSettingsService.isAverageFilmRatingDisplayEnabled() &&
                        averageRating?.value != null &&
                        averageRating.count != 0

                // Get current users rating and trailer rating
                val userFilmRating = ratingDataService.getFilmRatingForFilm(film)
                // userFilmRating's score is read below only when this check is true.
                val userHasRatedFilm = trailerRatingService.isUserFilmRatingPresent(film)
                val trailerRating = trailerRatingService.getTrailerRatingForFilm(film)

                // With no customer rating the count falls back to 0, so the plural string is
                // resolved for zero, while a count of 3 picks the plural form with 3.
                val ratingCount = film.customerRating?.count ?: 0
                // Requires the object behind contextProvider to be a Context at runtime; otherwise
                // the cast throws and the Single fails.
                val ratingCountString = (contextProvider as Context).resources.getQuantityString(R.plurals.number_of_ratings, ratingCount, ratingCount)

                // These feature flags are passed on independently of whether any score is shown.
                val isFilmRatingEnabled = ratingSettingsService.isFeatureEnabled(RatingType.Film)
                val isTrailerRatingEnabled = ratingSettingsService.isFeatureEnabled(RatingType.Trailer)

                // Score text fields are empty strings when hidden, not null: average fields depend
                // on showAverageRating and user fields on userHasRatedFilm.
                val filmDetailsRatingsModel = FilmDetailsRatingsModel(
                        averageRatingScore = if (showAverageRating) ratingDataService.getAverageRatingForFilm(film) else "",
                        averageRatingMaxScore = if (showAverageRating) stringResources.getString(R.string.film_loyalty_movie_rating_maximum_score, (ratingConstants.maxRatingScore.toString()).toString()) else "",
                        totalNumberOfReviews = if (showAverageRating) ratingCountString else "",
                        userRatingScore = if (userHasRatedFilm) userFilmRating.Score.toString() else "",
                        userRatingMaxScore = if (userHasRatedFilm) stringResources.getString(R.string.film_loyalty_movie_rating_maximum_score, ratingConstants.maxRatingScore.toString()) else "",
                        trailerRating = trailerRating,
                        trailerRatingCallbacks = trailerRatingCallbacks,
                        isFeatureBooking = isComingSoon,
                        averageRatingEnabled = showAverageRating,
                        filmRatingEnabled = isFilmRatingEnabled,
                        trailerRatingEnabled = isTrailerRatingEnabled
                )

                // Arguments are positional, so their order must match FilmDetailsModel's
                // constructor; the requested filmId is used, not film.id.
                FilmDetailsModel(
                        filmId,
                        film.title,
                        film.directors,
                        film.actors,
                        releaseMessage,
                        synopsis,
                        cdnFilmUrl,
                        filmDetailsRatingsModel
                )

            }
}
