package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

interface SessionHeaderRowViewModel {
    val cinemaId: String?

    val filmId: String?

    val title: String?

    val details: String?

    val censorRating: String?

    val censorRatingUrl: CdnUrl?

    val advancedSalesMessage: String?

    val sessionGroup: SessionGroup

    val shareVisible: Boolean

    fun onShareTap()

    fun onInfoTap()

    /**
     * One overload fills the header from a cinema row and the film's id, the other from a film row
     * with the film's details and the cinema's id.
     */
    fun setup(cinemaRow: CinemaRowModel, filmId: String)

    fun setup(filmRow: FilmRowModel, filmDetails: String, cinemaId: String)
}
