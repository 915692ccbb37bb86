/*
 * Receives Firebase Cloud Messaging pushes and routes each by its action. A booking update
 * re-fetches the booking without showing anything, and a help reply rewrites the body into an
 * accepted message. Every other action becomes a PendingNotification unchanged. onCreate must
 * inject the fields before any message is handled, and it also creates the notification channel.
 * sendNotification gives the notification to the in-app push service while the app is in the
 * foreground; otherwise it stores it and refreshes the system notification.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.TrackingService
import nz.co.garlerex.android.movie.abc.db.BookingStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.mobileApi.json.Json

import timber.log.Timber

/**
 * Used as messageId whenever a push has a missing or empty msgid, so tracking always gets a
 * non-empty id.
 */
internal const val defaultMessageId = "default_message_id"

internal class VistaFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    internal lateinit var pushService: PushService
    @Inject
    internal lateinit var bookingsRepository: BookingsRepository
    @Inject
    internal lateinit var loyaltyService: LoyaltyService
    @Inject
    internal lateinit var getHelpRepository: GetHelpRepository
    @Inject
    internal lateinit var stringResources: StringResources
    @Inject
    internal lateinit var bookingStorage: BookingStorage
    @Inject
    internal lateinit var pendingNotificationStorage: PendingNotificationStorage
    @Inject
    internal lateinit var notificationUpdater: NotificationUpdater
    @Inject
    internal lateinit var trackingService: TrackingService
    @Inject
    internal lateinit var bus: BusInterface
    @Inject
    internal lateinit var foreground: Foreground
    @Inject
    internal lateinit var inAppPushService: InAppPushService

    override fun onCreate() {
        super.onCreate()

        // Injection happens here because the system creates the service, and every lateinit field
        // stays unset until injectMembers returns.
        val injector = Injection.getInjector()
        injector.injectMembers(this)

        createNotificationChannel()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage?.from}")

        val data = remoteMessage?.getData() ?: emptyMap()
        // A push without data key-value pairs is ignored, so nothing is shown or tracked for it.
        if (data.isEmpty()) {
            return
        }

        Timber.d("Message data payload: $data")

        // Actions other than BookingUpdated and Help fall through to the generic notification
        // path.
        when (PushConst.getActionType(data["action"])) {
            PushConst.ActionType.BookingUpdated -> {
                val parsed = Json.parse(data["actionarg"], BookingPushNotificationPayload::class.java)
                val bookingId = parsed.bookingId
                val cinemaId = parsed.cinemaId
                // Picks the booking to fetch. With no parent id it is the pushed booking. With a
                // parent id it is the pushed booking if that is already stored locally, else the
                // parent. Example: bookingId A with parent P fetches A when A is stored, and P
                // otherwise.
                val parentBookingId = if (parsed.parentBookingId.isNullOrEmpty()) {
                    bookingId
                } else {
                    val loyaltyBooking = bookingStorage.loadBookingDetailsForId(bookingId)
                    if (loyaltyBooking != null) bookingId else parsed.parentBookingId
                }

                bookingsRepository
                    .getBooking(parentBookingId, cinemaId, false, loyaltyService.loyaltyMemberId)
            }

            PushConst.ActionType.Help -> {
                val message = data["body"]
                // A help push without a body is dropped before any repository state is cleared.
                if (message.isNullOrEmpty()) {
                    return
                }

                getHelpRepository.updateTime(null)
                getHelpRepository.update(null)

                val pn = buildNotification(data)

                // A present actionArg is put before the localized accepted message, e.g. actionArg
                // "Desk 3" gives "Desk 3, " followed by the message.
                if (pn.actionArg.isNullOrEmpty()) {
                    pn.body = stringResources.getString(R.string.get_help_accepted_message)
                } else {
                    pn.body = "${pn.actionArg}, ${stringResources.getString(R.string.get_help_accepted_message)}"
                }
                // Clearing action and argument leaves the help notification without an action, so
                // trackReceived records nothing for it.
                pn.action = null
                pn.actionArg = null

                sendNotification(pn)
            }

            else -> sendNotification(buildNotification(data))
        }
    }

    private fun buildNotification(data: Map<String, String>): PendingNotification {
        return PendingNotification().apply {
            body = data["body"]
            action = data["action"]
            actionArg = data["actionarg"]
            messageId = data["msgid"]
            if (messageId.isNullOrEmpty()) {
                messageId = defaultMessageId
            }
            // Keeps only the low 32 bits of the millisecond clock, so the value can be negative.
            pushId = System.currentTimeMillis().toInt()
            notificationId = data["notificationid"]
            priority = 2
        }
    }

    private fun createNotificationChannel() {
        // Notification channels are only created on Android O and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            // The same string resource serves as both the channel id and its visible name.
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                channelId,
                NotificationManager.IMPORTANCE_HIGH)

            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    private fun sendNotification(pn: PendingNotification) {
        // While the app is open, the screen on show takes it as an in-app push (which stores it).
        if (foreground.isForeground()) {
            inAppPushService.sendPushNotification(pn)
            trackReceived(pn)
            return
        }
        // In the background the notification is stored first, then tracked, then
        // notificationUpdater refreshes what is shown.
        pendingNotificationStorage.addItem(pn)
        trackReceived(pn)
        notificationUpdater.update()
    }

    private fun trackReceived(pn: PendingNotification) {
        // Tracking happens only when the push has an action, with messageId and notificationId
        // identifying its source.
        pn.action?.let { _ ->
            val trackingSource = TrackingSource(pn.messageId, pn.notificationId, "Push")
            trackingService.trackReceived(trackingSource, pn.action, pn.actionArg)
        }
    }

    override fun onNewToken(token: String) {
        // The refreshed token is passed to pushService for storage, and the !! on a non-null
        // String never throws.
        val refreshedToken = token!!
        Timber.d("Refreshed token received")
        pushService.storeRegistrationId(refreshedToken)
    }
}
