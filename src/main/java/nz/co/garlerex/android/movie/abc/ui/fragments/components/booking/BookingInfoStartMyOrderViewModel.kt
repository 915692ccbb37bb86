/*
 * Drives an info popover for starting collection of a booking's order. setup stores the booking.
 * If the feature is enabled and the cinema has an id, it fetches the collection status and passes
 * it to refresh. refresh hides a dismissed status, shows the pickup number when one exists, and
 * otherwise shows a start prompt when the booking allows it and is not concession only. action
 * requests the start, hides the content for one medium animation time, then refreshes and emits
 * success, or emits an error message on failure. setup must run before action, dismiss or refresh,
 * because they read the lateinit booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.os.Handler

import androidx.databinding.ObservableBoolean

import com.android.volley.VolleyError
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.IntegerResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.InfoPopoverViewModel
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder

import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import unnamed.defaultErrorHandler
import unnamed.subscribe

class BookingInfoStartMyOrderViewModel @Inject constructor(
        val stringResources: StringResources,
        val integerResources: IntegerResources,
        val bookingCollectionService: IBookingCollectionService,
        val ticketingSettings: TicketingSettings)
    : InfoPopoverViewModel<BookingCollectionStatus>(),
        IBookingInfoStartMyOrderViewModel,
        IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java)
{

    init {
        // The popover starts hidden until setup or refresh decides to show it.
        visible.set(false)
    }

    override fun action() {

        // The progress flag is cleared in the always callback, so it resets whether the request
        // succeeds or fails.
        activityInProgress.set(true)

        bookingCollectionService
                .requestStartMyOrder(booking)
                .then(DoneCallback<BookingCollectionStatus> { status ->
                    pendingRefresh(status)
                })
                .fail(FailCallback<Throwable> { exception -> parseError(exception) })
                .always(AlwaysCallback<BookingCollectionStatus, Throwable> { _, _, _ -> activityInProgress.set(false)  })

    }

    override fun dismiss() {
        visible.set(false)
        // If refresh never stored a status, a new one is built from the booking's ids, using an
        // empty string when the cinema or its id is null.
        val bookingCollectionStatus = collectionStatus ?: BookingCollectionStatus(booking.vistaBookingId, booking.cinema?.id ?: "", true, null)
        bookingCollectionStatus.dismissed = true

        // The dismissed flag is saved through the service, so a later refresh with that status
        // returns early and keeps the popover hidden.
        bookingCollectionService.updateCollectionStatus(bookingCollectionStatus)

        visibilityChangedEvent.onNext(false)
    }

    override fun refresh(collectionStatus: BookingCollectionStatus?) {

        // The status is stored before branching, because dismiss and showExistingBookingStatus
        // read this field rather than the argument.
        this.collectionStatus = collectionStatus

        if (collectionStatus != null) {
            if (collectionStatus.dismissed) {
                visible.set(false)
                return
            }

            // A status with no pickup number, like a null status, takes the start-my-order path.
            if (collectionStatus.pickUpNumber.isNullOrEmpty()) {
                showStartMyOrder()
            }
            else {
                showExistingBookingStatus()
            }
        }
        else {
            showStartMyOrder()
        }


    }

    private fun showExistingBookingStatus() {

        // A dismissed status selects the abbreviated title and drops the message. A missing pickup
        // number shows "-".
        val isDismissed = collectionStatus?.dismissed ?: false

        title.set(stringResources.getString(if (isDismissed) R.string.pickup_number_abbreviated_title else R.string.pickup_number_popup_title))
        heroText.set(collectionStatus?.pickUpNumber ?: "-")
        message.set(if (isDismissed) null else stringResources.getString(R.string.pickup_number_popup_message))
        showButton.set(false)
        buttonText.set(null)
        visible.set(true)

        // The visibility event is emitted only for the full, undismissed display.
        if (!isDismissed) {
            visibilityChangedEvent.onNext(true)
        }
    }

    private fun showStartMyOrder() {

        // Show if Start My Order is available and booking is not concession only
        asRx { booking.canStartMyOrder(bookingCollectionService, ticketingSettings, false, false) }.subscribe(defaultErrorHandler) { canStartMyOrder1 ->
            if (canStartMyOrder1 && !booking.isConcessionOnly) {
                title.set(stringResources.getString(R.string.start_my_order_popup_title))
                heroText.set(null)
                message.set(stringResources.getString(R.string.start_my_order_popup_message))
                showButton.set(true)
                buttonText.set(stringResources.getString(R.string.start_my_order_button_label))
                visible.set(true)

            } else {
                visible.set(false)
            }
        }

    }

    override fun setup(booking: Booking) {
        this.booking = booking

        // With the feature disabled, the booking is still stored, but no status is fetched and the
        // popover stays hidden.
        if (!ticketingSettings.isStartMyOrderEnabled) {
            visible.set(false)
            return
        }

        val cinemaId = booking.cinema?.id

        if (!cinemaId.isNullOrEmpty()) {
            // There is no fail callback on this fetch, so a failed request leaves visibility as it
            // was.
            bookingCollectionService.getCollectionStatus(this.booking).then(DoneCallback<BookingCollectionStatus> { status -> refresh(status) })
        } else {
            visible.set(false)
            return
        }
    }

    private fun parseError(error: Throwable) {

        // Only a Volley error that TaskSuccessState classifies as a network failure gets the
        // generic network message. Every other error gets the start-my-order error text.
        val errorText =  if (error is VolleyError && TaskSuccessState.from(error) == TaskSuccessState.FailedNetworkError) {
            stringResources.getString(R.string.message_generic_network_error)
            }
            else {
                stringResources.getString(R.string.start_my_order_error)
            }

        actionFailedEvent.onNext(errorText)
    }

    // Hide the content while the new status is applied, then show it again
    private fun pendingRefresh(result: BookingCollectionStatus) {

        this.contentVisible.set(false)

        // Handler() binds to the calling thread's looper. After the platform's medium animation
        // delay, it refreshes first, then emits success, and only then shows the content again.
        Handler().postDelayed({
            refresh(result)
            actionSucceedEvent.onNext(result)
            this.contentVisible.set(true)
        }, integerResources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    /**
     * Only pendingRefresh toggles this flag, hiding the content while a new status is applied.
     */
    override val contentVisible = ObservableBoolean(true)

    override val actionSucceedEvent = PublishSubject.create<BookingCollectionStatus>()
    override val actionFailedEvent = PublishSubject.create<String>()

    /**
     * Emits true when the pickup number is shown and false on dismiss.
     */
    override val visibilityChangedEvent: Subject<Boolean> = PublishSubject.create()

    /**
     * setup assigns this. Any read before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var booking: Booking
    private var collectionStatus: BookingCollectionStatus? = null
}
