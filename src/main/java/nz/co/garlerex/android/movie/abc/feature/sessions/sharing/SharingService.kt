/*
 * Builds share content for a film invitation or a booking and hands it to the Android share
 * chooser. The invitation path resolves the film and cinema, renders a share image and then, in
 * the private sendIntent, builds the message text. The booking path composes a past or future
 * message, renders a layout that depends on the barcode format and calls the public sendIntent.
 * Both paths ask the package manager which activities accept a send intent and build one
 * ACTION_SEND intent per activity, choosing the text and whether to attach the image by package
 * name. sendTargetedIntents then opens a chooser over those intents; contextProvider is cast to
 * Context throughout, so any other implementation fails with ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.Ticket
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.saveLayoutImageToFileAsync

import io.reactivex.Single
import unnamed.DateTimeFormatting
import com.google.zxing.BarcodeFormat
import com.google.inject.Inject
import org.joda.time.DateTime
import android.text.TextUtils

/**
 * ShareImageViewModel instances are fetched from the injector when each share runs, not injected
 * here.
 */
class SharingService @Inject constructor(
    private val filmService: FilmService,
    private val loyaltySettings: LoyaltySettings,
    private val ticketingSettings: TicketingSettings,
    private val cinemaService: CinemaService,
    private val stringResources: StringResources,
    private val contextProvider: IContextProvider,
    private val orderState: OrderState,
    private val mSettings: AppSettings,
    private val dateFormatProvider: DateFormatProvider,
    private val errorPresenter: IErrorPresenter
) : ISharingService {

    /**
     * Returns straight away; the share happens later, when the image save completes.
     */
    override fun shareInvitationToMovie(filmId: String, cinemaId: String, sessions: List<SessionModel>) {
        val cinema = cinemaService.getCinemaForId(cinemaId)
        val film = filmService.getFilmForId(filmId)

        generateImageFromMovies(film, cinema, sessions)
    }

    private fun generateImageFromMovies(film: Film, cinema: Cinema, listSessions: List<SessionModel>) {
        val shareViewModel = Injection.getInjector().getInstance(ShareImageViewModel::class.java)
        shareViewModel.setup(film, cinema, listSessions)
        // On success the saved image uri drives the chooser; on any error only an error message is
        // shown and no chooser opens.
        shareViewModel.saveLayoutImageToFileAsync(R.layout.share_movie_image).subscribe({ uri ->
            sendIntent(uri, film, cinema, listSessions)
        }, { e ->
            errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error))
        })
    }

    private fun sendIntent(uri: Uri?, film: Film, cinema: Cinema, listSessions: List<SessionModel>) {
        val emailText = getCinemaDetailsTextForEmail(film, cinema, listSessions)
        // Passing null selects the shorter invitation text, which lists no session times; only
        // email targets get the full list below.
        val shortText = getCinemaDetailsTextForEmail(film, cinema, null)

        val mimeType: String

        // A text-only share is resolved and sent as text/plain; with an image the wildcard type
        // lets any image-capable target match.
        mimeType = if (uri == null) {
            "text/plain"
        } else {
            "image/*"
        }

        // The resolved activities come from a probe intent with the short text, the uri and the
        // same MIME type, so only apps that accept this content are offered.
        val resInfo = getIntentResInfo(shortText, uri, mimeType)
        val targetedIntents = ArrayList<Intent>()

        // With no matching activity nothing is shown; this check also keeps sendTargetedIntents
        // from removing from an empty list.
        if (!resInfo.isEmpty()) {
            for (resolveInfo in resInfo) {
                val activityInfo = resolveInfo.activityInfo

                val text = if (isEmail(activityInfo)) emailText else shortText
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType(mimeType)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                if (uri != null) {
                    // The image test uses the short text, so Facebook loses the image only when
                    // the short invitation text contains a link.
                    if (shouldShareImage(activityInfo, shortText)) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, film.title)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                }
                // Pinning the package makes each intent open only the app it was tailored for.
                intent.setPackage(resolveInfo.activityInfo.packageName)
                targetedIntents.add(intent)
            }
            sendTargetedIntents(targetedIntents)
        }
    }

    /**
     * With sessions, the sessionFullTimeString values are joined with " | ", e.g. three sessions
     * give "A | B | C". The plural form is picked by that count and then filled with the title,
     * cinema name, date and joined times. With null, a fixed string with title, cinema and date is
     * used.
     */
    private fun getCinemaDetailsTextForEmail(film: Film, cinema: Cinema, listSessions: List<SessionModel>?): String {
        var title = film.title

        // The rating is added in parentheses, "Title (M)", only when TextUtils.isEmpty(rating) is false.
        if (!TextUtils.isEmpty(film.rating)) {
            title = "$title (${film.rating})"
        }
        // The date comes from the order state's currently selected date, not from the sessions
        // themselves.
        val date = dateFormatProvider.mediumDate(orderState.currentlySelectedDate.value)
        val details: String

        if (listSessions != null) {
            var sessions = ""
            for (i in listSessions.indices) {
                val model = listSessions[i]
                sessions += model.sessionFullTimeString
                if (i < listSessions.size - 1) {
                    sessions += " | "
                }
            }
            // getQuantityString picks the plural form by session count; String.format then fills
            // it using the default locale.
            val message = (contextProvider as Context).resources.getQuantityString(R.plurals.sharing_sessions, listSessions.size)

            details = String.format(message, title, cinema.name, date, sessions)
        } else {
            details = stringResources.getString(R.string.sharing_invitation_without_sessions, title, cinema.name, date)
        }

        return details
    }

    override fun shareBooking(booking: Booking, session: Session) {

        val film = session.film

        var shareTitle = film.title
        // Unlike the invitation text, the rating follows a comma, e.g. "Title, M"; a null or empty
        // rating adds nothing.
        if (film.rating != null && !"".contentEquals(film.rating)) {
            shareTitle = "$shareTitle, ${film.rating}"
        }

        val showtime = session.endTime
        // Past or future is judged by the session end time against now; a missing end time counts
        // as future.
        val isShowtimeInPast = showtime != null && showtime.millis < DateTime().millis

        // Session start time in the device's localized time pattern
        val sessionShowtime = session.showtime
        val timeText = if (sessionShowtime == null) {
            ""
        } else {
            // The device's own time pattern, which follows its 12 or 24 hour setting, is reused to
            // format the start time in the default locale.
            val pattern = (DateFormat.getTimeFormat(contextProvider as Context) as SimpleDateFormat).toPattern()
            SimpleDateFormat(pattern, Locale.getDefault()).format(sessionShowtime.toLocalDateTime().toDate())
        }

        val messageRes = if (isShowtimeInPast) R.string.booking_detail_share_message_past else R.string.booking_detail_share_message_future
        // The last argument is the website URL with a leading space, or empty when the film has
        // none, so the message reads cleanly either way.
        val shortText = stringResources.getString(messageRes,
            shareTitle,
            session.cinema.name,
            DateTimeFormatting.formatDate(contextProvider as Context, session.showtime),
            timeText,
            if (film.websiteUrl != null && film.websiteUrl!!.isNotEmpty()) " ${film.websiteUrl}" else "")

        val barcodeFormat = mSettings.bookingBarcodeFormat
        // A QR-code barcode uses one layout; every other barcode format uses the booking image
        // layout.
        val layout = if (barcodeFormat === BarcodeFormat.QR_CODE) R.layout.share_image_normal else R.layout.share_booking_image
        val shareImageViewModel = Injection.getInjector().getInstance(ShareImageViewModel::class.java)
        // getSession(null) must return a session for this booking, or the !! throws
        // NullPointerException before any image is made.
        shareImageViewModel.setup(booking, booking.getSession(null)!!, 1)
        // The same short text is passed as both email and short text, so every target receives
        // identical wording.
        shareImageViewModel.saveLayoutImageToFileAsync(layout).subscribe({ uri ->
            sendIntent(film.title, shortText, shortText, uri)
        }, { e ->
            errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error))
        })
    }

    /**
     * Returns the Single without subscribing; nothing is rendered or saved until the caller
     * subscribes.
     */
    override fun getShareImage(booking: Booking): Single<Uri> {
        val shareImageViewModel = Injection.getInjector().getInstance(ShareImageViewModel::class.java)
        shareImageViewModel.setup(booking, booking.getSession(null)!!, 0)
        return shareImageViewModel.saveLayoutImageToFileAsync(R.layout.share_image)
    }

    override fun sendIntent(title: String, emailText: String, shortText: String, uri: Uri?) {
        // The probe always uses text/plain, so the offered apps are those that accept plain text
        // even when an image is attached later.
        val resInfo = getIntentResInfo(shortText, uri, "text/plain")
        val targetedIntents = ArrayList<Intent>()

        if (!resInfo.isEmpty()) {
            for (resolveInfo in resInfo) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                val activityInfo = resolveInfo.activityInfo

                // Targets allowed the image get a subject, the email text and, when a uri exists,
                // the stream with type image/jpeg; the rest get the short text alone.
                if (shouldShareImage(activityInfo, emailText)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                    intent.putExtra(Intent.EXTRA_TEXT, emailText)

                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.setType("image/jpeg")
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shortText)
                }

                intent.setPackage(resolveInfo.activityInfo.packageName)
                targetedIntents.add(intent)
            }
            sendTargetedIntents(targetedIntents)
        }
    }

    /**
     * Produces a multi-line summary: title and rating, show time, optional screen name with
     * cinema, tickets and seats, concessions, booking reference and loyalty lines. A null session
     * yields an empty string.
     */
    override fun getBookingDetailsTextForEmail(booking: Booking, session: Session?): String {
        if (session == null) {
            return ""
        }

        val cinema = session.cinema
        val tickets = session.tickets
        val seats = session.seats
        val film = session.film

        val builder = StringBuilder()
        builder.append(film.title)

        if (!TextUtils.isEmpty(film.rating)) {
            builder.append(", ").append(film.rating)
        }

        builder.append('\n')
            .append(DateTimeFormatting.formatTime(contextProvider as Context, session.showtime))
            .append('\n')

        if (!TextUtils.isEmpty(session.screenName)) {
            builder.append(session.screenName)
                .append(", ")
        }

        builder.append(cinema.name)
            .append('\n')

        // Tickets may be null; the ticket and seat line is written only when at least one ticket
        // exists.
        if (tickets?.isNotEmpty() == true) {
            builder.append(getTicketInformation(tickets, seats)).append('\n')
        }

        val concessions = booking.concessions

        if (concessions != null && !concessions.isEmpty()) {
            builder.append(getConcessionInformation(concessions))
                .append('\n')
        }

        if (!TextUtils.isEmpty(booking.bookingReference)) {

            // The label text is filled with the configured booking identifier, then the reference
            // follows after a space.
            builder.append(stringResources.getString(R.string.booking_detail_component_booking_reference, ticketingSettings.bookingIdentifier))
                .append(' ')
                .append(booking.bookingReference)
                .append('\n')
        }

        // Each loyalty line appears only for a positive value; zero points are omitted, not shown
        // as zero.
        if (booking.loyaltyPointsEarned > 0) {
            builder.append(stringResources.getString(R.string.payment_complete_points_earned_label))
                .append(" \t")
                .append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsEarned))
                .append('\n')
        }

        if (booking.loyaltyPointsRedeemed > 0) {
            builder.append(stringResources.getString(R.string.payment_complete_points_spent_label))
                .append(" \t")
                .append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsRedeemed))
                .append('\n')
        }

        if (booking.loyaltyPointsBalance > 0) {
            builder.append(stringResources.getString(R.string.payment_complete_points_balance_label))
                .append(" \t")
                .append(loyaltySettings.getFormattedPoints(booking.loyaltyPointsBalance))
                .append('\n')
        }

        return builder.toString()
    }

    /**
     * Joins entries as "quantity x description", inserting the separator only before the second
     * and later entries, e.g. "2 x Popcorn" then separator then "1 x Coke".
     */
    private fun getConcessionInformation(concessions: List<BookingConcession>): String {
        val builder = StringBuilder()

        for (concession in concessions) {
            if (builder.isNotEmpty()) {
                builder.append(stringResources.getString(R.string.booking_ticket_separator))
            }
            builder
                .append(concession.quantityBooked)
                .append(" x ")
                .append(concession.description)
        }

        return builder.toString()
    }

    private fun getIntentResInfo(shortText: String, uri: Uri?, mimeType: String): List<ResolveInfo> {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, shortText)

        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.setType(mimeType)
        val packageManager = (contextProvider as Context).packageManager
        // Flags of 0 apply no match filtering, so the list holds every activity that resolves the
        // probe intent.
        return packageManager.queryIntentActivities(intent, 0)
    }

    /**
     * The ticket list comes first; whenever seats is non-null the separator and seat list follow.
     */
    private fun getTicketInformation(tickets: List<Ticket>, seats: List<Seat>?): String {
        val builder = StringBuilder()
        val context = contextProvider as Context

        builder.append(TicketDisplayFormatting.getTicketListForDisplay(context, tickets, context.getString(R.string.booking_ticket_separator)))

        if (seats != null) {
            builder.append(stringResources.getString(R.string.booking_ticket_separator))
                .append(SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats))
        }

        return builder.toString()
    }

    private fun isEmail(activityInfo: ActivityInfo): Boolean {
        // Matches "mail" anywhere in the lowercased package or activity class name, so any app
        // whose package or activity name contains that text gets the email text.
        return activityInfo.packageName.lowercase().contains("mail") || activityInfo.name.lowercase().contains("mail")
    }

    private fun sendTargetedIntents(targetedIntents: ArrayList<Intent>) {
        // The first intent becomes the chooser's main target; removeAt(0) takes it out of the list
        // so it is not offered twice.
        var chooserIntent = Intent.createChooser(targetedIntents.removeAt(0), stringResources.getString(R.string.booking_detail_share_to))
        val extraIntents = targetedIntents.toArray(arrayOf<Parcelable>())
        // The remaining intents go in as initial intents, so each app appears with its own
        // tailored intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        // NEW_TASK lets the chooser start when the context is not an Activity.
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (contextProvider as Context).startActivity(chooserIntent)
    }

    /**
     * shouldShareImage identifies if a layout image should be shared as part of the intent.
     * Messaging apps, Facebook Messenger and Skype never get the image;
     * Facebook does not get it when the shared text contains a link.
     *
     * @param activityInfo activity being shared to
     * @param textToShare  text being shared
     * @return image should be shared.
     */
    private fun shouldShareImage(activityInfo: ActivityInfo, textToShare: String): Boolean {
        val packageName = activityInfo.packageName.lowercase()

        return (!(packageName.contains(".messaging") || packageName.contains("com.facebook.orca")
            || packageName.contains("com.skype.raider"))
            && !(packageName.contains("com.facebook.katana") && textToShare.lowercase().contains("http")))
    }
}
