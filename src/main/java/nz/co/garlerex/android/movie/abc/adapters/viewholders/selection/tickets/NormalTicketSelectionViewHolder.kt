/*
 * Shows a list row with a quantity stepper for one session ticket type. The row displays the
 * type's description, its price label, an optional loyalty points cost and the count currently
 * held in the order state. `bind` stores the tracker and refills the view model from `orderState`.
 * Stepper taps never change the displayed quantity themselves. They only report the old and new
 * counts to the `Listener`, so the shown count changes only when `bind` runs again.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.inject.Inject

import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.TicketUtils

import io.reactivex.functions.Consumer

class NormalTicketSelectionViewHolder private constructor(
        private val listener: Listener?, binding: SelectionQuantityStepperRowBinding
) : QuantityStepperSelectionViewHolder(binding) {

    @Inject
    lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting

    @Inject
    lateinit var feeService: FeeService

    @Inject
    lateinit var loyaltySettings: LoyaltySettings

    @Inject
    lateinit var orderState: OrderState

    @Inject
    lateinit var stringResources: StringResources

    /**
     * Only `bind` sets this field. A stepper tap before the first `bind` would throw when
     * `ticketTracker` is read.
     */
    private lateinit var ticketTracker: SelectedTickets.TicketTracker

    @Inject
    lateinit var ticketingSettings: TicketingSettings

    /**
     * The `null` payload has type `Void?`. The `init` block casts the view model so it matches the
     * base class `bind` signature.
     */
    private val viewModel = QuantityStepperSelectionRowViewModel<Void?>(null)

    init {
        Injection.getInjector().injectMembers(this)
        viewModel.incrementEvent.subscribe(Consumer { didIncrementItemQuantity() })
        viewModel.decrementEvent.subscribe(Consumer { didDecrementItemQuantity() })
        // This cast is unchecked. It only changes the static type, and the same view model object
        // is used afterwards.
        @Suppress("UNCHECKED_CAST")
        bind(viewModel as QuantityStepperSelectionRowViewModel<Any>)
    }

    /**
     * At quantity 0 nothing is reported. At quantity 2 the listener receives (2, 1). The view
     * model's quantity is left as it is.
     */
    private fun didDecrementItemQuantity() {
        val oldQuantity = viewModel.quantity.get()

        if (oldQuantity > 0) {
            val newQuantity = oldQuantity - 1
            if (listener != null) {
                listener.ticketQuantityChanged(ticketTracker.type, oldQuantity, newQuantity)
            }
        }
    }

    private fun didIncrementItemQuantity() {
        val oldQuantity = viewModel.quantity.get()
        val newQuantity = oldQuantity + 1

        // The limit is worked out again on every tap. If the quantity is 4 and `maxQuantity` is 4,
        // then 5 is rejected and the listener is not called.
        if (newQuantity <= maxQuantity) {
            if (listener != null) {
                listener.ticketQuantityChanged(ticketTracker.type, oldQuantity, newQuantity)
            }
        }
    }

    /**
     * A getter, so every read runs the calculation again with the current settings, order state
     * and tracker.
     */
    private val maxQuantity: Int
        get() = TicketUtils.getMaxTicketSelections(ticketingSettings, orderState, ticketTracker)

    private fun populateViewModel() {
        val sessionTicketType = this.ticketTracker.type

        viewModel.title.set(sessionTicketType.Description)
        // The price label is formatted with the cinema id currently held in `orderState`.
        viewModel.primaryDetail.set(sessionTicketType.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        val loyaltyCost = sessionTicketType.LoyaltyPointsCost
        // A null or zero points cost clears the secondary detail. This keeps a reused row from
        // showing another type's points.
        if (loyaltyCost != null && loyaltyCost > 0) {
            viewModel.secondaryDetail.set(stringResources.getString(R.string.ticket_points_format, loyaltySettings.getFormattedPoints(loyaltyCost)))
        } else {
            viewModel.secondaryDetail.set(null)
        }

        // get current ticket count
        val selectedTickets = orderState.selectedTickets.value.selectedTickets
        // Selected tickets are keyed by `TicketTypeCode`. If the key is missing, the count is
        // treated as 0.
        val ticketTrackerFromOrderState = selectedTickets[sessionTicketType.TicketTypeCode]
        val quantity = if (ticketTrackerFromOrderState != null) ticketTrackerFromOrderState.ticketCount else 0
        // This writes into the tracker that the caller passed to `bind`, so that object is
        // changed.
        this.ticketTracker.ticketCount = quantity
        viewModel.quantity.set(quantity)
        // This is an equality check, so a count above `maxQuantity` leaves `maxReached` false.
        viewModel.maxReached.set(quantity == maxQuantity)
    }

    fun bind(ticketTracker: SelectedTickets.TicketTracker) {
        this.ticketTracker = ticketTracker
        populateViewModel()
        binding.executePendingBindings()
    }

    interface Listener {
        fun ticketQuantityChanged(sessionTicketType: SessionTicketType, oldQuantity: Int, newQuantity: Int)
    }

    companion object {
        /**
         * The listener may be null. In that case stepper taps are worked out but nothing is
         * reported.
         */
        fun create(parent: ViewGroup, listener: Listener?): NormalTicketSelectionViewHolder {
            val binding = SelectionQuantityStepperRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NormalTicketSelectionViewHolder(listener, binding)
        }
    }
}
