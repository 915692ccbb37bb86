/*
 * Backs a session list header row that shows either a film or a cinema. One of two setup overloads
 * fills it and records which kind it is. A setup call must come first, because the share and info
 * handlers read the lateinit fields it sets and would throw before then. Share passes the ids and
 * the group's sessions to the sharing service. Info opens a film or cinema details dialog on the
 * current activity.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import android.os.Bundle

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsDialogFragment
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.SharingService
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import androidx.appcompat.app.AppCompatActivity

class SessionHeaderRowViewModelImpl @Inject constructor(
        private val sharingService: SharingService,
        private val filmService: FilmService,
        private val cinemaService: CinemaService,
        private val contextProvider: IContextProvider,
        private val cdnUrlFactory: ICdnUrlFactory,
        orderState: IOrderState
) : SessionHeaderRowViewModel {

    override lateinit var title: String
    override lateinit var advancedSalesMessage: String
    override lateinit var details: String
    override lateinit var cinemaId: String
    override lateinit var filmId: String

    /**
     * Fixed once at construction, so sharing is hidden during the food and drink flow, and a later
     * change to that flag is not picked up by this instance.
     */
    override val shareVisible: Boolean = !orderState.isFoodAndDrinkFlow
    override var censorRatingUrl: CdnUrl? = null
    override var censorRating: String = ""

    override lateinit var sessionGroup: SessionGroup
    /**
     * Set by each setup overload and read only by onInfoTap to choose which details dialog to
     * open.
     */
    private lateinit var headerType: SessionHeaderType

    /**
     * The cinema id comes from the caller rather than from the film row.
     */
    override fun setup(filmRowModel: FilmRowModel, filmDetails: String, cinemaId: String) {
        title = filmRowModel.filmTitle
        details = filmDetails
        advancedSalesMessage = filmRowModel.advancedSalesMessage
        headerType = SessionHeaderType.FILM
        sessionGroup = filmRowModel.sessionGroup
        filmId = filmRowModel.filmId
        this.cinemaId = cinemaId

        // A null rating becomes an empty string, and an empty rating requests no image URL; a
        // non-empty rating is passed as is to the CDN factory to build censorRatingUrl.
        censorRating = filmRowModel.rating ?: ""

        if(censorRating.isNotEmpty()) {
            censorRatingUrl = cdnUrlFactory.createUrlForRatingImage(censorRating)
        }
    }

    /**
     * A cinema header has no advanced sales message and sets neither details nor the censor rating
     * fields; the film id is the one passed in.
     */
    override fun setup(cinemaRowModel: CinemaRowModel, filmId: String) {
        title = cinemaRowModel.cinemaName
        advancedSalesMessage = ""
        headerType = SessionHeaderType.CINEMA
        sessionGroup = cinemaRowModel.sessionGroup
        this.filmId = filmId
        cinemaId = cinemaRowModel.cinemaId
    }

    /**
     * Shares every session of the group, which needs filmId, cinemaId and sessionGroup from a
     * prior setup call.
     */
    override fun onShareTap() {
        sharingService.shareInvitationToMovie(filmId, cinemaId, sessionGroup.sessions)
    }

    /**
     * Any header type other than FILM, which here can only be CINEMA, opens the cinema dialog.
     */
    override fun onInfoTap() {
        if (headerType == SessionHeaderType.FILM) {
            onFilmInfoTap()
        } else {
            onCinemaInfoTap()
        }
    }

    private fun onCinemaInfoTap() {
        // Lookup acts only as a guard: an unknown cinema shows nothing, as does a current activity
        // that isn't a AppCompatActivity.
        cinemaService.getCinemaForId(cinemaId) ?: return
        val activity = contextProvider.getCurrentActivity() as? AppCompatActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        // Only show the dialog if it isn't already showing
        if (fragmentManager.findFragmentByTag(CinemaDetailsDialogFragment.TAG) == null) {
            val dialog = CinemaDetailsDialogFragment()
            // The cinema id travels to the dialog in its arguments Bundle under the key
            // "cinemaId".
            val args = Bundle()
            args.putString("cinemaId", cinemaId)
            dialog.arguments = args
            // Showing under the same TAG that is checked above is what lets a second tap find this
            // dialog and skip opening another.
            dialog.show(fragmentManager, CinemaDetailsDialogFragment.TAG)
        }
    }

    private fun onFilmInfoTap() {
        // Same guards as the cinema path: an unknown film or a non-AppCompatActivity shows no dialog.
        filmService.getFilmForId(filmId) ?: return
        val activity = contextProvider.getCurrentActivity() as? AppCompatActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        // Only show the dialog if it isn't already showing
        if (fragmentManager.findFragmentByTag(FilmDetailsDialogFragment.TAG) == null) {
            val dialog = FilmDetailsDialogFragment()
            val args = Bundle()
            args.putString("filmId", filmId)
            dialog.arguments = args
            // As with the cinema dialog, the shared TAG makes the duplicate check work.
            dialog.show(fragmentManager, FilmDetailsDialogFragment.TAG)
        }
    }
}
