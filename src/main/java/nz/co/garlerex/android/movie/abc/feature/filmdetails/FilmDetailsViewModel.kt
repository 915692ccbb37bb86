/*
 * Contract for the state behind the film details dialog: it combines the rating-tap handler and
 * the title-header model with observable fields that data binding reads. init takes the film id
 * together with trailer-rating callbacks and a close action.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails

import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import androidx.databinding.ObservableField
import io.reactivex.Observable

interface FilmDetailsViewModel : MovieRatingTapEvent, TitleHeaderViewModel {
    /**
     * The dialog re-runs init and removes its thumbs view on each emission.
     */
    val filmTrailerRatingSubmitted: Observable<Unit>
    val openingDate: ObservableField<String?>
    val filmDetails: ObservableField<String>
    val summary: ObservableField<String>
    val people: ObservableField<String?>
    val rating: ObservableField<FilmDetailsRatingsModel>

    fun init(filmId: String, trailerRatingCallbacks: ITrailerRatingCallbacks, closeAction: () -> Unit)
}
