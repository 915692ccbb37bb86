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
     * One overload fills the header from a cinema row and date tab id, the other from a film row
     * with cinema and time range names.
     */
    fun setup(cinemaRow: CinemaRowModel, dateTabId: String)

    fun setup(filmRow: FilmRowModel, cinemaName: String, timeRangeName: String)
}
