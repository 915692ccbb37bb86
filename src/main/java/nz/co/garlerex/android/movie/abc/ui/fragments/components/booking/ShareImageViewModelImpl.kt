/*
 * Builds the captions and film image URLs for a shareable image of a film's sessions or of one
 * booking. It then fires visibilityChangedEvent once the image loads, and the barcode for
 * bookings, have finished or failed. Each setup overload fills the text fields and then subscribes
 * to the image-load completables. That subscription is what sets posterImageLoadCallback and
 * bgImageLoadCallback, so those emitters exist only after setup has run. The event fires only
 * after whoever holds the emitters completes or fails them.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.google.inject.Inject

import java.util.concurrent.TimeUnit

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.DimensionResources
import nz.co.garlerex.android.movie.abc.feature.application.RawResource
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.utils.findSeatSpecs

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import com.google.zxing.BarcodeFormat
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import unnamed.BarcodeEncoder
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Each setup overload assigns only some of the lateinit fields, so reading one it left unset
 * throws.
 */
class ShareImageViewModelImpl @Inject constructor(
        private val cdnUrlFactory: ICdnUrlFactory,
        private val stringResources: StringResources,
        private val dateFormatProvider: IDateFormatProvider,
        private val mSettings: AppSettings,
        private val rawResourceProvider: RawResource,
        private val dimensionResources: DimensionResources
) : ShareImageViewModel {
    override val radiusBlur: Int = 10
    override val barCodeDrawable = ObservableField<Drawable?>()

    override lateinit var posterImageUrl: String
    override lateinit var bgFallbackImageUrl: String
    override lateinit var posterFallbackImageUrl: String
    override lateinit var bgImageUrl: String
    override lateinit var movie: String
    override lateinit var time: String
    override lateinit var cinema: String
    override lateinit var invitation: String
    override lateinit var seats: String
    // Cinema, screen and seats
    override lateinit var cinemaWithSeats: String
    override var welcomeVisible = false
    override lateinit var sessionSummary: String
    override lateinit var barcode: String

    override val visibilityChangedEvent = CompletableSubject.create()

    // Emitters of the image load completables, set when they are subscribed
    override lateinit var posterImageLoadCallback: CompletableEmitter
    override lateinit var bgImageLoadCallback: CompletableEmitter
    /**
     * The create block runs on each subscribe, so every new subscription replaces the stored
     * emitter with a fresh one.
     */
    private val backgroundImageObservable = Completable.create(CompletableOnSubscribe { emitter -> bgImageLoadCallback = emitter })
    private val posterImageObservable = Completable.create(CompletableOnSubscribe { emitter -> posterImageLoadCallback = emitter })
    private lateinit var booking: Booking

    /**
     * Needs at least one session, because the date comes from the first one. For example, three
     * sessions give the plural header filled with 3 and the first session's date.
     */
    private fun buildSessionString(sessions: List<SessionModel>): String {
        val numOfSessions = sessions.size
        val sessionDate = dateFormatProvider.EEE_d_MMM(sessions[0].session.showtime)

        return (if (numOfSessions > 1)
            stringResources.getString(R.string.share_movie_session_header_plural, numOfSessions, sessionDate)
        else
            stringResources.getString(R.string.share_movie_session_header, numOfSessions, sessionDate))
    }

    /**
     * Encodes booking.barcode off the main text path and exposes the result as barCodeDrawable.
     * The background image load and the barcode run together, and the visibility event fires when
     * both are done.
     */
    private fun generateBarcode() {
        val barcodeFormat = mSettings.bookingBarcodeFormat
        val width: Int
        val height: Int
        // QR codes are square, sized from the QR height dimension. Other formats take the full
        // display width at a quarter of that height, so a 1080 px wide screen gives a 1080×270
        // bitmap.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            width = dimensionResources.getDimension(R.dimen.booking_detail_qrcode_height).toInt()
            height = dimensionResources.getDimension(R.dimen.booking_detail_qrcode_height).toInt()
        } else {
            width = rawResourceProvider.resource.displayMetrics.widthPixels
            height = width / 4
        }
        val bitmapCreation = Single.create(SingleOnSubscribe<Bitmap> { emitter ->
            val bmp = BarcodeEncoder.encode(rawResourceProvider.resource, booking.barcode, barcodeFormat,
                    width, height, 0)
            // A null bitmap from the encoder becomes an error, so the merged stream still ends and
            // the visibility event still fires.
            if (bmp != null) {
                emitter.onSuccess(bmp)
            } else {
                emitter.onError(Exception("can not create image"))
            }
        })

        // Merges the background image load with the barcode bitmap, delaying errors
        val backgroundSource = backgroundImageObservable.toObservable<Bitmap>()
        val barcodeSource = bitmapCreation.toObservable().doOnNext(Consumer<Bitmap> { bmp ->
            barCodeDrawable.set(BitmapDrawable(rawResourceProvider.resource, bmp))
        })
        ObjectHelper.requireNonNull(backgroundSource, "source1 is null")
        ObjectHelper.requireNonNull(barcodeSource, "source2 is null")
        // flatMap with delayErrors true and maxConcurrency 2 subscribes to both sources at once.
        // An error from one waits until the other finishes.
        Observable.fromArray(*arrayOf<ObservableSource<Bitmap>>(backgroundSource, barcodeSource))
                .flatMap({ source -> source }, true, 2)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer<Any> { }, Consumer<Throwable> { visibilityChangedEvent.onComplete() }, Action { visibilityChangedEvent.onComplete() })
    }

    // Signals visibility once the poster and background loads are done, also on error
    private fun generateTrail() {
        // Subscribing here is what assigns posterImageLoadCallback and bgImageLoadCallback.
        val sources = arrayListOf(posterImageObservable, backgroundImageObservable)
        ObjectHelper.requireNonNull(sources, "sources is null")
        // The merge completes only after both emitters complete. A failure in either one ends it
        // early through the error path.
        Completable.merge(sources)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(Action { visibilityChangedEvent.onComplete() }, Consumer<Throwable> { visibilityChangedEvent.onComplete() })
    }

    /**
     * Film sharing path. The time caption is a header built from the session list, so sessionInfo
     * must not be empty.
     */
    override fun setup(film: Film, cinema: Cinema, sessionInfo: List<SessionModel>) {
        this.cinema = cinema.name
        this.movie = film.title
        bgImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.id, false).setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT).toString()
        posterImageUrl = cdnUrlFactory.createUrlForFilmImage(film.id).toString()
        bgFallbackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.id, true).setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT).toString()
        time = buildSessionString(sessionInfo)
        generateTrail()
    }

    /**
     * Values accepted as the type argument of the booking setup.
     */
    companion object {
        const val INVITATION = 0
        const val SHARE_BOOKING_WITH_BARCODE = 1
        const val SHARE_MOVIE = 2
    }

    /**
     * Booking sharing path. If the session's film id is null or empty it returns before assigning
     * anything, so no fields are set and no visibility event is ever fired.
     */
    override fun setup(booking: Booking, session: Session, type: Int) {
        val sessionFilmId = session.film?.id
        if (sessionFilmId.isNullOrEmpty()) {
            return
        }
        this.booking = booking
        this.cinema = session.cinema.name
        this.movie = session.film.title
        this.invitation = stringResources.getString(R.string.booking_share_invitation)
        this.time = dateFormatProvider.EEE_d_MMM(session.showtime) + ", " + dateFormatProvider.shortTime(session.showtime)
        // The screen name comes from the booking's first session, or from deliveryInfo when the
        // booking has no sessions. It falls back to an empty string.
        val screen = if (!booking.sessions.isNullOrEmpty()) booking.sessions[0].screenName ?: "" else booking.deliveryInfo.let { if (it != null) it.screen else "" }

        // Row specs with an empty row name are dropped. Each seat becomes its own entry, prefixed
        // with a space and its row, and the entries are joined with the default ", " separator.
        val bookingRowLines = booking.findSeatSpecs()
                .filter { it.row.length > 0 }
                .flatMap { rowSpec -> rowSpec.seats.map { " ${rowSpec.row} ${SeatUtils.formatRowLine(it, " ")}" } }
                .joinToString()
        // The plural format is chosen from the seat count of the booking's first session, not from
        // the number of entries built above. With no entries, seats is just the screen name.
        val seats = if (bookingRowLines.isEmpty()) {
            ""
        } else {
            val format = if ((booking.sessions?.getOrNull(0)?.seats?.size ?: 0) > 1)
                R.string.booking_seats_format else R.string.booking_seat_format
            ", ${stringResources.getString(format).format(bookingRowLines)}"
        }
        this.seats = "$screen$seats"
        val displaySession = booking.getSession(null)
        // The cinema here comes from the booking's own session, which can differ from the session
        // passed in.
        this.cinemaWithSeats = "${displaySession.cinema.name}, ${this.seats}"
        this.bgImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, false).setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT).toString()
        // The poster uses the booking session's film, while both background URLs use the passed
        // session's film.
        this.posterImageUrl = cdnUrlFactory.createUrlForFilmImage(booking.getSession(null).film.id).toString()
        this.bgFallbackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.film.id, true)
                .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT).toString()
        // Any other type throws only after all the text and URL fields have already been assigned.
        when (type) {
            SHARE_BOOKING_WITH_BARCODE -> this.generateBarcode()
            INVITATION, SHARE_MOVIE -> {
                this.generateTrail()
            }
            else -> throw IllegalArgumentException("Unsupported image type: $type")
        }
    }
}
