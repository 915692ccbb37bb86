/*
 * Contract for turning a film id into a single-emission FilmDetailsModel, handing the given
 * trailer rating callbacks on to the built model.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks

interface FilmDetailsProvider {

    fun filmIdToFilmDetailsModel(filmId: String, trailerRatingCallbacks: ITrailerRatingCallbacks): Single<FilmDetailsModel>
}
