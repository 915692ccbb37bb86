/*
 * Base view model for the detail screen of one concession item. configure loads the item for the
 * current cinema, then either reuses a selection already in the order or asks the subclass to
 * create one, and applies the deal to it. It then builds the header, the footer, the selection
 * total and the row list, and adds comment rows when delivery applies. Stepper events from the
 * rows change the selection's quantity, refresh the total and enable or disable the commit button.
 * On commit, proceed saves the selection into selectedConcessions, posts a bus event and emits
 * commitSucceededEvent; every method that reads selection needs configure's load to have finished
 * first.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.base.ConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.header.BaseHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.ui.utils.getMaxItemsString
import nz.co.garlerex.android.movie.abc.ui.utils.getPromotionText
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ItemType
import unnamed.ConcessionItem
import androidx.databinding.ObservableArrayList
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Subclasses supply the selection type S, how a selection is created and how its total is shown;
 * the shared flow below drives both.
 */
abstract class ConcessionDetailViewModel<S : Selection> @Inject constructor(
        val orderState: OrderState,
        val concessionsService: IConcessionsService,
        val selectedConcessions: SelectedConcessions,
        val stringResources: StringResources,
        val currencyDisplayFormatting: CurrencyDisplayFormatting,
        val cdnUrlFactory: ICdnUrlFactory,
        val loyaltyService: LoyaltyService,
        val loyaltySettings: LoyaltySettings,
        private val bus: BusInterface) : IConcessionDetailViewModel {

    companion object Factory {
        /**
         * PACKAGE and PACKAGE_SIMPLE share one view model, and any type not listed throws
         * IllegalArgumentException, so adding an ItemType requires a new branch here.
         */
        fun create(editParams: ConcessionEditRequest): IConcessionDetailViewModel {
            return when (editParams.type) {
                ItemType.SIMPLE -> Injection.getInjector().getInstance(INormalConcessionDetailView::class.java)
                ItemType.PARENT -> Injection.getInjector().getInstance(IParentConcessionDetailViewModel::class.java)
                ItemType.PACKAGE, ItemType.PACKAGE_SIMPLE -> Injection.getInjector().getInstance(IPackageConcessionDetailViewModel::class.java)
                ItemType.MODIFIER -> Injection.getInjector().getInstance(IModifierConcessionDetailViewModel::class.java)
                else -> throw IllegalArgumentException("Unsupported type: ${editParams.type}")
            }
        }
    }

    override public val headerModel: BaseHeaderViewModel = BaseHeaderViewModel()
    override public val rowModels: ObservableArrayList<DetailRowViewModel> = ObservableArrayList<DetailRowViewModel>()
    override public val footerModel: IConcessionFooterViewModel = ConcessionFooterViewModel(stringResources)
    /**
     * A PublishSubject does not replay, so only subscribers attached before proceed runs receive
     * the committed selection.
     */
    override public val commitSucceededEvent: Subject<Selection> = PublishSubject.create<Selection>()
    override public val loading: ObservableBoolean = ObservableBoolean(false)

    /**
     * Set only when the item load succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var concession: Concession
    /**
     * The quantity the selection had when the header row was built; the stepper starts from it,
     * and in edit mode it is added to the deal limit.
     */
    protected var startQty: Int = 0
    open lateinit var selection: S
    /**
     * Being non-null marks the view model as configured, which makes configure run once.
     */
    var editParams: ConcessionEditRequest? = null
    /**
     * Replaced rather than cleared in disposeHandlers, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    var rowEventHandlers: CompositeDisposable = CompositeDisposable()

    abstract fun createSelection(concession: Concession): S

    override public fun configure(editParams: ConcessionEditRequest) {
        // A second call is ignored even if it carries different parameters.
        if (this.editParams != null) {
            return
        }
        this.editParams = editParams

        loading.set(true)
        concessionsService.getConcessionItemById(orderState.cinemaId.value, editParams.itemId)
                .done {
                    // The cast is unchecked; if the id finds nothing, a new selection is created
                    // below.
                    val alreadySelected: S? = if (editParams.selectionId != null) selectedConcessions.getSelection(editParams.selectionId) as S? else null
                    concession = it
                    selection = alreadySelected ?: createSelection(it)
                    // The deal is applied to both a reused and a newly created selection.
                    selection.applyDeal(editParams.concessionDeal)

                    setupHeader()
                    setupBottomBar()
                    // The total is set before the rows are built; populateRowModels then sets
                    // startQty from the selection's quantity.
                    updateSelectionTotal()
                    populateRowModels()

                    // Delivery rows are added after populateRowModels, because that method clears
                    // the list and would drop them.
                    if (isItemEligibleForDelivery()) {
                        // Runs for reused selections too, so any earlier seat choice is replaced
                        // by the default.
                        forceFirstSeatSelection()
                        appendDeliveryCommentRows()
                    }
                }
                .always { _, _, _ -> loading.set(false) }
    }

    open fun setupHeader() {
        val concession = selection.concession
        headerModel.title.set(concession.description)
        headerModel.imageUrl.set(cdnUrlFactory.createUrlForConcessionImage(concession)
                .setSize(800, 450)
                .toString())
        headerModel.discountBadgeText.set(concession.getPromotionText(loyaltySettings, stringResources,
                currencyDisplayFormatting, orderState.cinemaId.value, editParams?.concessionDeal).toString())
    }

    open fun setupBottomBar() {
        // Add mode shows the add label, edit mode shows the update label, and no edit parameters
        // shows an empty string.
        footerModel.commitButtonLabel.set(editParams?.isAddMode?.let{
            stringResources.getString(if (it) R.string.concession_add_to_order else R.string.concession_update_items)
        } ?: "")

        // This subscription is kept outside rowEventHandlers, so rebuilding the rows does not
        // cancel the commit handler.
        footerModel.commitEvent.subscribe {
            didTapCommitButton()
        }

        updateBottomButton()
    }

    open fun updateBottomButton() {
        footerModel.commitAllowed.set(isSelectionValid())
    }

    abstract fun updateSelectionTotal()

    open fun didTapCommitButton() {
        // A tap while the selection is invalid does nothing.
        if (isSelectionValid()) {
            // When getFreeRedeemQuantity is above zero, points are used without asking; otherwise
            // the selection is committed with no recognition quantity.
            if (canUseRecognitionWithoutPrompt()) {
                proceedWithPoints()
            } else {
                proceedWithoutPoints()
            }
        }
    }

    private fun appendDeliveryCommentRows() {
        val deliveryHeader = SectionHeadingRowViewModel().apply {
            title.set(stringResources.getString(R.string.concession_details_special_instructions))
            showDivider.set(false)
        }
        rowModels.add(deliveryHeader)

        val deliveryComment = TextEntryRowViewModel().apply {
            placeholderText.set(stringResources.getString(R.string.concession_details_item_comment_placeholder))
            textFieldValue.set(selection.comment)
            // The comment is capped at 200 characters.
            characterLimit.set(200)
        }

        // Every text change is written straight into selection.comment; the handler is disposed
        // when the rows are rebuilt.
        rowEventHandlers.add(deliveryComment.textFieldValue.toRx(deliveryComment)
                .subscribe {
                    didUpdateComment(it)
                })

        rowModels.add(deliveryComment)
    }

    open fun isSelectionValid() : Boolean {
        // In edit mode the selection is valid even at quantity zero; in add mode, or with no edit
        // parameters, the quantity must be above zero.
        return (editParams != null && !editParams!!.isAddMode) || selection.quantity > 0
    }

    private fun canUseRecognitionWithoutPrompt(): Boolean {
        return getFreeRedeemQuantity() > 0
    }

    private fun didUpdateComment(model: ITextEntryRowViewModel) {
        // A null field value is stored as an empty comment.
        selection.comment = model.textFieldValue.get() ?:""
    }

    // Defaults delivery to the first seat ordered by seat label.
    private fun forceFirstSeatSelection() {
        // Cleared first so that, when no delivery seats exist, the selection ends up with null
        // rather than a stale seat.
        selection.deliverySeats = null

        val selectedSeats = orderState.selectedSeats.value?.seatsForDelivery
        val possibleDeliverySeat = selectedSeats?.sortedBy { it.SeatLabel }?.firstOrNull()

        if (possibleDeliverySeat != null) {
            selection.deliverySeats = hashSetOf(possibleDeliverySeat)
        }
    }

    private fun isItemEligibleForDelivery(): Boolean {
        return orderState.isOrderDeliverable && selection.concession.isAvailableForInSeatDelivery
    }

    /**
     * Subclasses return false to leave out the parent quantity stepper row.
     */
    open val shouldShowParentItemQuantityStepper: Boolean
        get() = true

    open fun appendMainItemQuantityModelToRowModelsList() {
        val itemToModify = selection.concession

        val itemQtyRow = QuantityStepperSelectionRowViewModel(itemToModify).apply {
            title.set(stringResources.getString(R.string.concession_modifier_item_header_text))
            // Depends on appendHeaderModelToRowModelsList having already set startQty.
            quantity.set(startQty)
            isParentSelection.set(true)
            // The flag is computed up front so a selection that already reaches the deal limit
            // opens at the limit.
            maxReached.set(isMaxReachedForDeal(selection, editParams?.concessionDeal,editParams?.let { it.isAddMode } ?: false))
        }

        rowEventHandlers.add(itemQtyRow.incrementEvent.subscribe { didIncrementBaseItemQuantity(it) })
        rowEventHandlers.add(itemQtyRow.decrementEvent.subscribe { didDecrementBaseItemQuantity(it) })

        rowModels.add(itemQtyRow)
    }

    open fun appendHeaderModelToRowModelsList() {
        val itemToModify = selection.concession

        startQty = selection.quantity

        // An alternate-parent ConcessionItem whose children differ in price shows no single price,
        // so primaryDetail is null.
        val isPackageItem = itemToModify is ConcessionItem && itemToModify.isAlternateParent && !itemToModify.isChildrenHaveSamePrice
        val displayPrice = if (isPackageItem) null
        else itemToModify.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value,
                editParams?.concessionDeal)

        val item = ListHeadingRowViewModel(itemToModify)
        item.title.set(itemToModify.description)
        item.primaryDetail.set(displayPrice)
        // The existing quantity counts toward the max-items text only in edit mode; add mode
        // passes 0.
        item.secondaryDetail.set(itemToModify.getMaxItemsString(stringResources, editParams?.concessionDeal, if (editParams?.let { !it.isAddMode } ?: false) startQty else 0))
        item.additionalInformation.set(itemToModify.extendedDescription)

        rowModels.add(item)
    }

    open fun populateRowModels() {
        // Old rows' subscriptions are disposed along with the rows, so stale models stop writing
        // into the selection.
        rowModels.clear()
        disposeHandlers()

        appendHeaderModelToRowModelsList()

        if (shouldShowParentItemQuantityStepper) {
            appendMainItemQuantityModelToRowModelsList()
        }
    }

    private fun didIncrementBaseItemQuantity(model: IQuantityStepperSelectionRowViewModel<Concession>) {
        // The new quantity comes from the row's displayed value, and is written to both the
        // selection and the row so they stay in step.
        val newQty = model.quantity.get() + 1
        selection.quantity = newQty
        model.quantity.set(newQty)

        updateSelectionTotal()
        updateBottomButton()

        // Recomputed after the increment, so reaching the limit raises the row's maxReached flag.
        var lowerLimit = isMaxReachedForDeal(selection, editParams?.concessionDeal,editParams?.let { it.isAddMode } ?: false)
        model.maxReached.set(lowerLimit)
    }

    // In edit mode the quantity already in the order counts on top of the deal limit.
    fun isMaxReachedForDeal(selection: Selection, deal: SimpleConcessionDeal?, addMode: Boolean): Boolean{
        // Worked example: a deal with maxQty 2 in edit mode with startQty 3 gives a limit of 5,
        // reached at quantity 5; in add mode the limit is 2. With no deal or no edit parameters
        // the result is false. startQty is read from the field, not passed in.
        if (editParams != null && deal != null) {
            val dealMaxQty = if (addMode) deal.maxQty else (startQty + deal.maxQty)
            return selection.quantity >= dealMaxQty
        }

        return false
    }
    private fun didDecrementBaseItemQuantity(model: IQuantityStepperSelectionRowViewModel<Concession>) {

        // Any decrement drops below the limit, so the flag is cleared, and the quantity cannot go
        // below zero (0 stays 0).
        model.maxReached.set(false)
        val newQty = Math.max(0, model.quantity.get() - 1)
        selection.quantity = newQty
        model.quantity.set(newQty)

        updateSelectionTotal()
        updateBottomButton()
    }

    private fun disposeHandlers() {
        rowEventHandlers.dispose()
        rowEventHandlers = CompositeDisposable()
    }

    /**
     * The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller uses
     * the result; an unsupported row type throws IllegalArgumentException.
     */
    fun <T> extractTarget(model: IDetailRowViewModel): T {
        return when (model) {
            is IRadioSelectionRowViewModel<*> -> model.target
            is ICheckBoxSelectionRowViewModel<*> -> model.target
            is IQuantityStepperSelectionRowViewModel<*> -> model.target
            else -> throw IllegalArgumentException("Unsupported row model: ${model.javaClass}")
        } as T
    }

    override fun proceedWithPoints() {
        // The free redeem quantity is recorded on the selection before it is saved.
        selection.recognitionQuantity = getFreeRedeemQuantity()

        proceed()
    }

    override fun proceedWithoutPoints() {
        selection.recognitionQuantity = 0

        proceed()
    }

    fun proceed() {
        // The clone is taken before updateSelection, so the event carries the order as it was
        // before this change; the snackbar flag defaults to false.
        val popupEvent = ConcessionPopupDidFinishEvent()
                .previous(selectedConcessions.clone(), editParams?.isShowSnackbar ?: false)

        selectedConcessions.updateSelection(selection)

        // The bus event goes out before commitSucceededEvent, so bus listeners see the change
        // first.
        bus.post(popupEvent)

        commitSucceededEvent.onNext(selection)
    }
}
