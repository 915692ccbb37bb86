/*
 * Drives one row of a deal list. bind copies a SuggestedDeal into observable fields for data
 * binding, works out availability and a quantity message, and marks whether the order already
 * holds a selection made through this deal. It also follows the deal service's stream of deals
 * whose details are loading, so that only the matching row shows a spinner. requestDetail needs
 * bind to have run first, because it reads the lateinit deal and listener. It fetches the deal's
 * details and looks up the first eligible concession for the selected cinema. It then checks
 * loyalty, pickup and delivery before handing the concession and deal to the listener, and sends
 * any failure to the error presenter.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import androidx.databinding.ObservableBoolean
import com.android.volley.NoConnectionError
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.get
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import kotlin.Pair
import androidx.databinding.ObservableField
import nz.co.garlerex.android.framework.model.Concession
import kotlin.math.min

class DealListItemViewModelImpl @Inject constructor(private val dealService: DealService,
                                                    private val concessionsService: IConcessionsService,
                                                    private val dialogManager: DialogManager,
                                                    private val orderState: IOrderState,
                                                    private val loyaltyService: LoyaltyService,
                                                    private val cdnUrlFactory: ICdnUrlFactory,
                                                    private val stringResources: StringResources,
                                                    private val errorPresenter: IErrorPresenter) : DealListItemViewModel {

    /**
     * Set by bind; reading this or selectionListener before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var suggestedDeal: SuggestedDeal
    lateinit var selectionListener: DealSelectionListener

    /**
     * Held so that a later bind can dispose the previous loading-stream subscription.
     */
    private var loadingSubscription: Disposable? = null

    override val title = ObservableField<String>()
    override val details = ObservableField<String>()
    override val imageUrl = ObservableField<String>()
    override val isAvailable = ObservableBoolean()
    override val loading = ObservableBoolean()
    override val hasSelections = ObservableBoolean(false)

    /**
     * A missing or non-positive stock count gives the not-available text; otherwise the count
     * shown is capped by a positive per-order limit, e.g. 10 available with a limit of 2 shows 2,
     * while 10 with a null or 0 limit shows 10.
     */
    private fun getDealDetails(deal: SuggestedDeal) : String {
        val qtyAvailable = deal.excludesExistingDealsAvailable ?: 0

        // If no items are available, return this message right away
        if(qtyAvailable <= 0) {
            return stringResources.getString(R.string.deal_not_available)
        }

        // If no restrictions, return the qty available
        val limitPerOrder = deal.limitPerOrder ?: 0
        if(limitPerOrder <= 0) {
            return stringResources.getString(R.string.deal_number_available, qtyAvailable)

        }

        val maximumCanBeSelected = min(qtyAvailable, limitPerOrder)

        return stringResources.getString(R.string.deal_number_available, maximumCanBeSelected)
    }

    /**
     * Uses the same null-as-zero rule as getDealDetails, so the availability flag and the
     * not-available text always agree.
     */
    private fun getIsAvailable(deal: SuggestedDeal) : Boolean {

        val qtyAvailable = deal.excludesExistingDealsAvailable ?: 0

        return qtyAvailable > 0
    }

    /**
     * True only when the order can be delivered and the item supports in-seat delivery;
     * requestDetail uses it to reject items that cannot be picked up.
     */
    private fun isItemEligibleForDelivery(concession: Concession) : Boolean {
        return orderState.isOrderDeliverable
                && concession.isAvailableForInSeatDelivery
    }

    override fun bind(suggestedDeal: SuggestedDeal, selectionListener: DealSelectionListener) {
        this.suggestedDeal = suggestedDeal
        this.selectionListener = selectionListener

        title.set(suggestedDeal.dealDescription)
        details.set(getDealDetails(suggestedDeal))
        isAvailable.set(getIsAvailable(suggestedDeal))
        imageUrl.set(cdnUrlFactory.createUrlForDealImage(suggestedDeal.id).toString())

        // Whether the order already holds a selection made through this deal
        hasSelections.set(orderState
                .getSelectedConcessions()
                .getSelections()
                .firstOrNull { it.hasDeal() && it.dealDefinitionId == suggestedDeal.id } != null)

        // Rows are recycled, so the old subscription is dropped first; otherwise it would keep
        // setting loading for a deal this row no longer shows. Loading is true only while the
        // emitted id equals this deal's id, and an error clears it.
        loadingSubscription?.dispose()
        loadingSubscription = dealService.detailLoadingDeals.subscribeBy(
                onError = { loading.set(false) },
                onNext = { optionDealID -> loading.set(optionDealID.get().orEmpty() == suggestedDeal.id) })
    }

    /**
     * The listener is told of the click even when the deal is unavailable; only the detail fetch
     * is skipped.
     */
    override fun requestDetail() {
        selectionListener.onDealClicked()

        if (!getIsAvailable(suggestedDeal)) {
            return
        }

        // If the deal lists no eligible concession, the thrown exception carries a localized
        // message, which the error handler below shows to the user as it stands.
        dealService.getDetails(suggestedDeal)
                .flatMap { concessionDeal ->
                    val firstMatchingDealItem = concessionDeal.eligibleDealConcession.firstOrNull()
                            ?: throw IllegalArgumentException(stringResources.getString(R.string.deal_error_reason_item_not_found))
                    // zip waits for the concession lookup and re-emits the deal that was already
                    // fetched, so the success handler receives both as one pair.
                    Single.zip(
                            asRx { concessionsService.getConcessionItemById(orderState.getSelectedCinemaId(), firstMatchingDealItem.concessionCode) },
                            Single.just(concessionDeal),
                            { concession, deal -> Pair(concession, deal) })
                }
                .subscribeBy({ t ->
                    val msg = t.message
                    Timber.d(msg)
                    // A NullPointerException gets a generic concession error; other errors show
                    // their own message, unless it is null or the error is a Volley
                    // NoConnectionError, which both get the generic network message.
                    when (t) {
                        is NullPointerException -> errorPresenter.showError(stringResources.getString(R.string.concession_unknown_error))
                        else -> {
                            if (t.message != null && t !is NoConnectionError) {
                                errorPresenter.showError(t.message)
                            } else {
                                errorPresenter.showError(stringResources.getString(R.string.message_generic_network_error))
                            }
                        }
                    }
                }) { (concession, deal) ->
                    if (concession.isRestrictToLoyalty && !loyaltyService.isMemberLoggedIn()) {
                        // Loyalty-restricted items need a logged-in member; the dialog's result is
                        // subscribed to but ignored.
                        dialogManager.showAlertDialog(messageResId = R.string.concession_loyalty_restricted_item_message, positiveButtonLabelResId = R.string.general_ok).subscribe()
                    } else if (!concession.isAvailableForInSeatDelivery && !concession.isAvailableForPickUp) {
                        errorPresenter.showError(stringResources.getString(R.string.deal_error_reason_item_not_available))
                    } else if (!isItemEligibleForDelivery(concession) && !concession.isAvailableForPickUp) {
                        // Reached when the item offers only in-seat delivery but the order cannot
                        // be delivered, e.g. a seat-only item while isOrderDeliverable is false.
                        dialogManager.showAlertDialog(messageResId = R.string.error_delivery_only_message, positiveButtonLabelResId = R.string.general_ok).subscribe()
                    } else {
                        // Reached for pickup items, or for in-seat items in a deliverable order.
                        selectionListener.onDealSelected(concession, deal)
                    }
                }
    }
}
