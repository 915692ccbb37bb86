package nz.co.garlerex.android.movie.abc.feature.filmdetails

import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import unnamed.rg
import unnamed.yIa

interface FilmDetailsViewModel : MovieRatingTapEvent, TitleHeaderViewModel {
    /**
     * Emits each time a trailer rating is submitted. The dialog then calls init again.
     */
    val filmTrailerRatingSubmitted: yIa<Unit>
    val openingDate: rg<String>
    val filmDetails: rg<String>
    val summary: rg<String>
    val people: rg<String>
    val rating: rg<FilmDetailsRatingsModel>

    /**
     * closeAction closes the host. The dialog passes dismiss.
     */
    fun init(filmId: String, trailerRatingCallbacks: ITrailerRatingCallbacks, closeAction: () -> Unit)
}
