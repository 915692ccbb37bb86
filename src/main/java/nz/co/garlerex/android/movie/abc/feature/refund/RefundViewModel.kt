package nz.co.garlerex.android.movie.abc.feature.refund

import androidx.databinding.Observable
import androidx.databinding.ObservableList
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * View model representing the logic and data of Refund screen.
 */
interface RefundViewModel : Observable {
    /**
     * Configures this view model with the booking identifier of the refundable booking.
     */
    fun configure(bookingId: String)

    /**
     * Payment methods the booking can be refunded to.
     */
    val refundMethods: ObservableList<IPaymentOptionViewModel>

    /**
     * Current form state, one of the STATE_ constants.
     */
    val formState: Int

    /**
     * Refund page title.
     */
    val title: ObservableField<String>

    /**
     * Booking title.
     */
    val subTitle: ObservableField<String>

    /**
     * Booking description.
     */
    val description: ObservableField<String>

    /**
     * The items managed by this view model.
     */
    val items: ObservableField<String>

    /**
     * The collapsed cost details for the current cost.
     */
    val totalDescription: ObservableField<String>

    /**
     * The total expanded number of items.
     */
    val expandableCount: ObservableField<Int>

    /**
     * The collapsed total item count.
     */
    val collapsedCount: Int

    /**
     * Total amount to refund.
     */
    val totalAmountToRefund: ObservableField<String>

    /**
     * Total points to refund.
     */
    val totalPointsToRefund: ObservableField<String>

    /**
     * Refund the booking balance to the selected account.
     */
    fun refund()

    /**
     * The state values don't follow lifecycle order: PREPARING is 3 and READY is 2. Compare states
     * only for equality, never with < or >. formState holds one of these; the fragment treats
     * PROCESSING and COMPLETED specially and handles every other value, including IDLE, the same
     * way.
     */
    companion object {

        /**
         * State where [configure] has not been called with a booking Id.
         */
        const val STATE_IDLE = 1

        /**
         * State where the refundable booking is being loaded.
         */
        const val STATE_PREPARING = 3

        /**
         * State where the refundable booking has been loaded.
         */
        const val STATE_READY = 2

        /**
         * State where refund is being processed.
         */
        const val STATE_PROCESSING = 4

        /**
         * State where refund has been processed successfully.
         */
        const val STATE_COMPLETED = 5
    }
}
