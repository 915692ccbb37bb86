/*
 * Shows one row for a ticket type sold through a third party and reports its changes to a
 * Listener. Injected services are filled in when the holder is built. Each bind makes a new
 * ThirdPartyTicketsViewModel from those services and connects that model's list changes and the
 * row's add events to the Listener. It then fills the title, price and points labels from the
 * tracker's ticket type. Finally it adds back into the new model any tickets the order state
 * already holds for that type.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject

import io.reactivex.disposables.Disposable

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.ThirdPartyTicketSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.onListChanged
import nz.co.garlerex.android.movie.abc.utils.TicketUtils

class ThirdPartyTicketSelectionViewHolder(val binding: ListItemThirdPartyTicketRowItemBinding, val listener: Listener) : RecyclerView.ViewHolder(binding.root) {

    @Inject lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting
    @Inject lateinit var feeService: FeeService
    @Inject lateinit var loyaltySettings: LoyaltySettings
    @Inject lateinit var orderState: OrderState
    @Inject lateinit var seatingData: SeatingData
    @Inject lateinit var stringResources: StringResources
    @Inject lateinit var errorPresenter: IErrorPresenter
    @Inject lateinit var thirdPartyLoyaltyCardStorageService: IThirdPartyLoyaltyCardStorageService
    @Inject lateinit var userSessionProvider: UserSessionProvider
    @Inject lateinit var thirdPartyService: IThirdPartyService
    @Inject lateinit var ticketValidationService: ITicketValidationService
    @Inject lateinit var ticketingSettings: TicketingSettings
    @Inject lateinit var windowTouchEnableService: IWindowTouchEnableService

    /**
     * Worked out again on each read from the settings, the order state and the current tracker, so
     * it reads ticketTracker and needs bind to have set it first.
     */
    private val maxQuantity get() = TicketUtils.getMaxTicketSelections(ticketingSettings, orderState, ticketTracker)
    lateinit private var ticketTracker: SelectedTickets.TicketTracker
    private val viewModel = ThirdPartyTicketSelectionRowViewModel()
    /**
     * Kept only so that the next bind can dispose of this bind's subscription.
     */
    private var addSubscription: Disposable? = null

    /**
     * Each callback gets the tracker and tickets model from the bind that set it up.
     */
    interface Listener {
        fun onAddThirdPartyTicket(ticketTracker: SelectedTickets.TicketTracker, ticketsModel: ThirdPartyTicketsViewModel)
        fun onThirdPartyTicketsChange(ticketTracker: SelectedTickets.TicketTracker, ticketsModel: ThirdPartyTicketsViewModel)
    }

    init {
        // Runs before create returns the holder, so every lateinit service is set before bind can
        // use it.
        Injection.getInjector().injectMembers(this)
    }

    fun bind(ticketTracker: SelectedTickets.TicketTracker) {
        viewModel.ticketsModel = ThirdPartyTicketsViewModel(orderState, seatingData, thirdPartyService,
            errorPresenter, stringResources, ticketValidationService, windowTouchEnableService, thirdPartyLoyaltyCardStorageService, ticketingSettings, userSessionProvider)

        // The tickets model is new on each bind, so this handler belongs to that model alone and
        // reports with the tracker passed to this bind.
        viewModel.ticketsModel.addedTickets.onListChanged {
            listener.onThirdPartyTicketsChange(ticketTracker, viewModel.ticketsModel)
        }

        // The row's view model outlives a bind, so the previous bind's subscription is dropped
        // and each add is reported once, with the tracker bound now.
        addSubscription?.dispose()
        addSubscription = viewModel.addEvent.subscribe {
            listener.onAddThirdPartyTicket(ticketTracker, viewModel.ticketsModel)
        }

        binding.viewModel = viewModel
        binding.thirdPartyView.viewModel = viewModel.ticketsModel
        // Must be set before populateDetails, which reads ticketTracker.type.
        this.ticketTracker = ticketTracker
        populateDetails()

        // The model gets its tracker before recoverList adds the stored tickets into it.
        viewModel.ticketsModel.ticketTracker = ticketTracker
        recoverList()

        // Only a maximum of exactly 0 marks the row as full; a value such as 2 leaves maxReached
        // false.
        viewModel.maxReached.set(maxQuantity == 0)
        // Applies the new values at once rather than on the next frame, so a recycled row does not
        // briefly show the previous ticket type.
        binding.executePendingBindings()
    }

    private fun populateDetails() {
        val detailModel = viewModel.detailModel
        val ticketType = ticketTracker.type

        detailModel.title.set(ticketType.Description)
        // The price label depends on the cinema currently selected in the order state.
        detailModel.primaryDetail.set(ticketType.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        val points = ticketType.LoyaltyPointsCost
        // Points show only for a positive cost. A null or 0 cost clears the line, so a reused row
        // never keeps the points of the type it showed before.
        if (points != null && points > 0) {
            detailModel.secondaryDetail.set(stringResources.getString(R.string.ticket_points_format, loyaltySettings.getFormattedPoints(points)))
        } else {
            detailModel.secondaryDetail.set(null)
        }
    }

    private fun recoverList() {
        // Stored tickets are found by ticket type code. If there is no tracker or its list is
        // null, the method returns and the new model's list stays as built, with nothing replayed.
        val recoveredTracker = orderState.selectedTickets.value.getTicketTracker(ticketTracker.type.TicketTypeCode) ?: return
        val recoveredTickets = recoveredTracker.tickets ?: return
        // Each stored ticket is added again under the stored tracker's type, in the order the list
        // holds them.
        recoveredTickets.forEach { ticket ->
            viewModel.ticketsModel.addTicket(ticket, recoveredTracker.type)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener): ThirdPartyTicketSelectionViewHolder {
            // Not attached to the parent here, because RecyclerView attaches row views itself.
            val item = ListItemThirdPartyTicketRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ThirdPartyTicketSelectionViewHolder(item, listener)
        }
    }
}
