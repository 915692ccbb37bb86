/*
 * Turns a flat list of sessions into row models grouped by cinema or by film, delivered
 * asynchronously as RxJava Singles.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.models.Session
import io.reactivex.Single

interface SessionListService {

    fun getCinemaRowModels(sessions: List<Session>): Single<List<CinemaRowModel>>

    fun getFilmRowModels(sessions: List<Session>): Single<List<FilmRowModel>>
}
