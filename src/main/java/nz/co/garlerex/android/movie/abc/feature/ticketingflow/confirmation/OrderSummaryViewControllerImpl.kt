/*
 * Drives the order-summary drawer of the ticketing flow by turning the state stream and data of
 * OrderSummaryViewModel into observable fields for a data-bound layout, and by passing button
 * clicks back to the model. initialize subscribes to model.state and then starts the model;
 * cleanup clears that subscription, may save the comment, and cleans up the model. Every state
 * goes through analyzeState, which refreshes the adapter and buttons, emits a checkout request, or
 * pushes an error. The flags requestCheckout, concessionsValidated and saveComment carry state
 * between clicks, state events and the next cleanup.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.content.Context
import android.content.res.TypedArray
import android.text.Html
import android.text.Spanned
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.google.inject.Inject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

import androidx.databinding.ObservableField

class OrderSummaryViewControllerImpl
@Inject constructor(val model: OrderSummaryViewModel, context: Context,
                    val dataBuilder: OrderSummaryViewDataBuilder,
                    val stringResources: StringResources) : OrderSummaryViewController {
    // region Member vars/etc
    override val currentError = PublishSubject.create<Throwable>()
    override val reducedButtonText: ObservableField<String> = ObservableField()
    override val reducedButtonVisibility = ObservableInt()
    override val pickupButtonBackgroundResource = ObservableBackground()
    override val deliveryButtonBackgroundResource = ObservableBackground()
    override val deliveryOptionButtonsVisibility = ObservableInt()
    override val deliveryButtonTextColor = ObservableInt()
    override val pickupButtonTextColor = ObservableInt()
    override val continueButtonText = ObservableField<Spanned>()
    override val editRequest = model.editRequest
    override val checkoutRequested = PublishSubject.create<Boolean>()
    override val checkoutVisibility = ObservableInt()
    override val loadingVisibility = ObservableInt()
    override val adapter: OrderSummaryAdapter
    override var commentText = ObservableField<String?>()
    override var deliveryMessage = ObservableField<String?>()
    override val drawerCloseRequest = PublishSubject.create<Boolean>()
    override var checkoutButtonEnabled = ObservableBoolean()
    override var checkoutAreaBackground = ObservableBackground()
    override var otherButtonsEnabled = ObservableBoolean()
    override val onAnyButtonClick = PublishSubject.create<Boolean>()
    private var recyclerBin = CompositeDisposable()
    // accentColor and whiteColor stay 0 until initialize runs with a non-null context, so the text
    // colors set during construction are 0.
    private var accentColor: Int = 0
    private var whiteColor: Int = 0
    // Set by onCheckoutButtonClick and consumed by the next COMPLETED or ERROR state, which
    // decides whether that state means checkout or a normal refresh.
    private var requestCheckout = false

    // Never reset in this class, so once any VALIDATED state arrives, every later updateAdapter
    // stops the loading indicator.
    private var concessionsValidated = false

    // Holds a color resource id, not a resolved color, because it is passed to setColorResource;
    // until initialize reads the theme it equals colorTransparent.
    private var colorStandard: Int = android.R.color.transparent
    private var colorTransparent = android.R.color.transparent

    // When false, the next cleanup skips saving the comment
    private var saveComment = true
    // endregion

    // region Initialization
    init {
        // Runs before the adapter is assigned and before any colors are read, so button colors
        // start at 0 and buttons reflect the model as it is at construction.
        initView(context)

        // Initialize the Adapter, which will be updated again later
        adapter = OrderSummaryAdapter(dataBuilder.buildList(model, stringResources, false), this)
        // Loading stays visible until a COMPLETED state arrives after validation, or an error is
        // handled.
        showLoading()
    }

    private fun initView(context: Context) {
        pickupButtonTextColor.set(accentColor)
        deliveryButtonTextColor.set(accentColor)

        updateButtons()
    }

    override fun initialize(context: Context?, reload: Boolean) {
        // Suppresses saving in the cleanup call just below, so re-initializing does not write the
        // current comment into the model; cleanup resets the flag so later cleanups save again.
        saveComment = false

        // Clearing the old subscriptions first stops repeated initialize calls from stacking
        // several model.state subscribers.
        cleanup() //Make sure the previous recyclerBin is cleaned out

        if (context != null) {
            whiteColor = context.resources.getColor(R.color.white)
            accentColor = context.resources.getColor(R.color.accent)

            colorStandard = getBackgroundColorFromAttribute(R.attr.general_bottom_background_color, context)
        }

        model.state
                .subscribeBy(onNext = { state -> analyzeState(state) },
                        onError = { e -> handleError(e) })
                .addTo(recyclerBin)

        // Without reload, loading visibility stays as it was.
        if (reload) {
            showLoading()
        }
        // The subscription is in place before the model starts, so states it emits while starting
        // up have a subscriber.
        model.initialize(reload)
    }

    override fun cleanup() {
        recyclerBin.clear()

        if (saveComment) {
            // A null comment is stored as an empty string.
            model.updateComment(commentText.get() ?: "")
        } else {
            saveComment = true
        }

        model.cleanup()
    }
    // endregion

    // region Subscriptions
    private fun analyzeState(state: OrderSummaryViewModel.OrderSummaryState) {
        when (state) {
            OrderSummaryViewModel.OrderSummaryState.PROCESSING -> showLoading()

            // VALIDATED only records the flag; no visible change happens until a COMPLETED state.
            OrderSummaryViewModel.OrderSummaryState.VALIDATED -> concessionsValidated = true
            
            // A COMPLETED that follows a checkout click emits checkoutRequested instead of
            // rebuilding the list; clearing the flag lets the next COMPLETED refresh normally.
            OrderSummaryViewModel.OrderSummaryState.COMPLETED -> {
                if (requestCheckout) {
                    requestCheckout = false
                    checkoutRequested.onNext(true)
                } else {
                    updateAdapter()
                }
            }

            // An ERROR during a pending checkout only clears the flag; otherwise a Throwable with
            // no message is sent through handleError.
            OrderSummaryViewModel.OrderSummaryState.ERROR -> {
                if (requestCheckout) {
                    requestCheckout = false
                } else {
                    handleError(Throwable())
                }
            }

            else -> {}
        }
    }

    // Shared by the stream's onError and the ERROR state: it re-enables the buttons and emits the
    // error to currentError subscribers.
    private fun handleError(e: Throwable) {
        stopLoading()
        currentError.onNext(e)
    }
    // endregion

    // region Button clicks
    override fun onCheckoutButtonClick() {
        // The flag is set before calling checkOut so that a COMPLETED state emitted as a result is
        // treated as a checkout.
        requestCheckout = true
        model.checkOut(commentText.get() ?: "")

        onAnyButtonClick.onNext(true)
    }

    override fun onCollapseDrawerClick() {
        drawerCloseRequest.onNext(true)
    }

    // Re-expands the full pickup/delivery buttons with the current choice highlighted; for any
    // other option updateButtons recomputes the layout.
    override fun onCompactDeliveryButtonClick(context: Context) {
        //If transaction was unknown then reverted here without change then set pickup & delivery to accent color
        if (model.selectedState == DeliveryOption.DELIVERY) {
            setDeliverySelected(context)
        } else if (model.selectedState === DeliveryOption.PICKUP) {
            setPickupSelected(context)
        } else {
            updateButtons()
        }

        onAnyButtonClick.onNext(true)
    }

    override fun onDeliveryButtonClick(context: Context) {
        model.selectDeliveryOption(DeliveryOption.DELIVERY)

        setDeliverySelected(context)

        onAnyButtonClick.onNext(true)
    }

    override fun onEditConcessionClick(concession: OrderSummaryRowModelConcession) {
        // Save the user comment before editing the concession
        model.updateComment(commentText.get() ?: "")

        // Loading stays visible until a later state stops it.
        model.editConcession(concession.concession.concessionId)

        onAnyButtonClick.onNext(true)
        showLoading()
    }

    override fun onPickupButtonClick(context: Context) {
        // Unlike onEditConcessionClick, only a non-null, non-empty comment is saved here.
        val tempComment = commentText.get()

        if (tempComment != null && tempComment.isNotEmpty()) {
            model.updateComment(tempComment)
        }

        model.selectDeliveryOption(DeliveryOption.PICKUP)

        setPickupSelected(context)

        onAnyButtonClick.onNext(true)
    }
    // endregion

    private fun updateAdapter() {
        if (concessionsValidated)
            stopLoading()

        // Close the drawer when the order is empty
        var isOrderEmpty = true

        // The order counts as empty when no group has concessions, which includes having no groups
        // at all.
        for (group in model.concessions) {
            if (group.concessions.isNotEmpty()) {
                isOrderEmpty = false

                break
            }
        }

        // The drawer closes only when there are neither concessions nor tickets; for example two
        // empty groups and one ticket still rebuild the list.
        if (isOrderEmpty && model.tickets.isEmpty()) {
            drawerCloseRequest.onNext(true)
        } else {
            setDeliveryMessage()

            // The flag passed to buildList is true when a DELIVERY_ONLY group supplied a non-empty
            // message.
            adapter.update(dataBuilder.buildList(model,
                    stringResources,
                    !deliveryMessage.get().isNullOrEmpty()))

            updateButtons()

            // The comment field is refreshed from the model after each rebuild, replacing any text
            // in the field.
            commentText.set(model.commentText)
        }
    }

    private fun updateButtons() {
        // No delivery options for a food and drink order
        if (model.title == stringResources.getString(R.string.food_and_drink_order)) {
            reducedButtonVisibility.set(View.GONE)
            deliveryOptionButtonsVisibility.set(View.GONE)
        } else {
            var isOrderEmpty = true

            for (group in model.concessions) {
                if (!group.concessions.isEmpty()) {
                    isOrderEmpty = false

                    break
                }
            }

            // An empty order or a FORCED option hides both the compact button and the full option
            // buttons.
            if (isOrderEmpty || model.selectedState == DeliveryOption.FORCED) {

                reducedButtonVisibility.set(View.GONE)
                deliveryOptionButtonsVisibility.set(View.GONE)
            } else {

                // Once pickup or delivery is chosen, only the compact button showing that choice
                // is visible.
                if (model.selectedState == DeliveryOption.PICKUP) {
                    reducedButtonVisibility.set(View.VISIBLE)
                    reducedButtonText.set(stringResources.getString(R.string.purchase_items_pickup_title))
                    deliveryOptionButtonsVisibility.set(View.GONE)
                } else if (model.selectedState == DeliveryOption.DELIVERY) {
                    reducedButtonVisibility.set(View.VISIBLE)
                    reducedButtonText.set(stringResources.getString(R.string.concession_deliver_items_title))
                    deliveryOptionButtonsVisibility.set(View.GONE)
                } else {
                    // Neither option selected yet
                    pickupButtonBackgroundResource.setDrawableResource(R.drawable.pickup_delivery_button)
                    deliveryButtonBackgroundResource.setDrawableResource(R.drawable.pickup_delivery_button)
                    deliveryOptionButtonsVisibility.set(View.VISIBLE)
                    reducedButtonVisibility.set(View.GONE)
                    pickupButtonTextColor.set(accentColor)
                    deliveryButtonTextColor.set(accentColor)
                }
            }
        }

        // Checkout needs a delivery option
        if (model.selectedState == DeliveryOption.UNKNOWN) {
            // Only UNKNOWN disables checkout; PICKUP, DELIVERY and FORCED all enable it.
            checkoutButtonEnabled.set(false)
        } else {
            checkoutButtonEnabled.set(true)
        }

        // Transparent checkout area when no delivery buttons are shown
        if (reducedButtonVisibility.get() == View.GONE && deliveryOptionButtonsVisibility.get() == View.GONE) {
            checkoutAreaBackground.setColorResource(colorTransparent)
        } else {
            checkoutAreaBackground.setColorResource(colorStandard)
        }

        // Builds a bold label followed by the total, e.g. "<b>Continue</b> " plus model.total when
        // the next action is CONTINUE, otherwise the checkout label.
        continueButtonText.set(Html.fromHtml("<b>"
                + (if (model.nextActionTitle == OrderSummaryViewModel.OrderSummaryNextActionTitle.CONTINUE) {
            stringResources.getString(R.string.label_continue)
        } else {
            stringResources.getString(R.string.order_summary_checkout_button_label)
        }) + "</b> " + model.total))
    }

    private fun setDeliverySelected(context: Context) {
        // The chosen button gets the theme's button color and white text; the other keeps the
        // outline drawable and accent text.
        deliveryButtonBackgroundResource.setColorResource(getBackgroundColorFromAttribute(R.attr.buttonBackgroundColor, context))
        pickupButtonBackgroundResource.setDrawableResource(R.drawable.pickup_delivery_button)
        reducedButtonVisibility.set(View.GONE)
        deliveryOptionButtonsVisibility.set(View.VISIBLE)
        pickupButtonTextColor.set(accentColor)
        deliveryButtonTextColor.set(whiteColor)
    }

    private fun setDeliveryMessage() {
        // Cleared first so a stale message does not survive when no DELIVERY_ONLY group remains.
        deliveryMessage.set(null)

        for (group in model.concessions) {
            // The first DELIVERY_ONLY group wins; if there is none, deliveryMessage stays
            // cleared.
            if (group.groupType == OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY) {
                deliveryMessage.set(group.message)
                break
            }
        }
    }

    private fun setPickupSelected(context: Context) {
        // Mirror of setDeliverySelected with pickup as the chosen button.
        pickupButtonBackgroundResource.setColorResource(getBackgroundColorFromAttribute(R.attr.buttonBackgroundColor, context))
        deliveryButtonBackgroundResource.setDrawableResource(R.drawable.pickup_delivery_button)
        reducedButtonVisibility.set(View.GONE)
        deliveryOptionButtonsVisibility.set(View.VISIBLE)
        pickupButtonTextColor.set(whiteColor)
        deliveryButtonTextColor.set(accentColor)
    }

    // Disables the other buttons and swaps checkout for the spinner; INVISIBLE keeps the checkout
    // area's space in the layout.
    private fun showLoading() {
        otherButtonsEnabled.set(false)
        checkoutVisibility.set(View.INVISIBLE)
        loadingVisibility.set(View.VISIBLE)
    }

    private fun stopLoading() {
        otherButtonsEnabled.set(true)
        checkoutVisibility.set(View.VISIBLE)
        loadingVisibility.set(View.INVISIBLE)
    }

    // Looks up one theme attribute and returns its resource id, not a resolved color, with
    // transparent as the default when the theme leaves it unset; the TypedArray is recycled before
    // returning.
    private fun getBackgroundColorFromAttribute(attr: Int, context: Context): Int {
        val typedValue: TypedArray
        var colorResId: Int
        typedValue = context.obtainStyledAttributes(intArrayOf(attr))
        colorResId = typedValue.getResourceId(0, android.R.color.transparent)
        typedValue.recycle()
        return colorResId

    }

}
