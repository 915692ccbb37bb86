package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.drawable.Drawable
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import io.reactivex.CompletableEmitter
import io.reactivex.subjects.CompletableSubject

/**
 * Offers two setup forms: a booking with one session and a blur radius, or a film and cinema with
 * a list of sessions. Implementations must handle either call.
 */
interface ShareImageViewModel {

    /**
     * Called so the view model can set itself up
     *
     * @param booking The booking to be used, contains cinema etc including booking refernce
     * @param session the session to be used for the movie details
     * @param type the image to make: ShareImageViewModelImpl's INVITATION, SHARE_BOOKING_WITH_BARCODE
     * or SHARE_MOVIE
     */
    fun setup(booking: Booking, session: Session, type: Int)

    /**
     * Called so the view model can set itself up
     *
     * @param film The film to be used
     * @param cinema The cinema to be used
     * @param session the session to be used for the movie details
     */
    fun setup(film: Film, cinema: Cinema, session: List<SessionModel>)

    val visibilityChangedEvent: CompletableSubject

    /**
     * Read-only here; neither form of setup receives a blur radius.
     */
    val radiusBlur: Int

    /**
     * This is the image to be that the background bsaes on
     */
    var bgImageUrl: String

    /**
     * The default image
     */
    var bgFallbackImageUrl: String

    /**
     * This will be called once the image has been fully loaded
     */
    val bgImageLoadCallback: CompletableEmitter

    /**
     * This is the image that the poster is based on
     */
    var posterImageUrl: String

    /**
     * This will be called once the image has been fully loaded
     */
    val posterImageLoadCallback: CompletableEmitter

    var barcode: String

    /**
     * Drawable may be null, so observers must handle no drawable being present.
     */
    val barCodeDrawable: ObservableField<Drawable?>

    var movie: String

    var cinema: String

    var invitation: String

    var seats: String

    var time: String

    var sessionSummary: String

    /**
     * The default image to be used
     */
    var posterFallbackImageUrl: String

    var cinemaWithSeats: String

    var welcomeVisible: Boolean
}
