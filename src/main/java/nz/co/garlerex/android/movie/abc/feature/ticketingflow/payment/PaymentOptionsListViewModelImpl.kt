/*
 * Backs the payment step of ticket ordering: it builds a row list (a customer-details section,
 * then saved cards when allowed, then the payment options the settings permit), tracks which
 * option is selected and whether its form is valid, and runs payment when the user pays. Payments
 * approved so far build up in approvedPartialPaymentMethods. Each non-web proceed call adds one,
 * and the booking is submitted only once the outstanding balance reaches zero; otherwise options
 * are re-enabled or disabled and the user adds another payment. create must run first, because it
 * stores the lifecycle owner that rows implementing LifecycleObserver are attached to. All payment
 * failures go through one shared handler that may drop the last approved payment and shows a
 * dialog chosen by error type.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.android.volley.VolleyError
import com.google.inject.Inject

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackBookingComplete
import nz.co.garlerex.android.movie.abc.analytics.trackPayNow
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInsufficientBalanceException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidQueryParametersResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidTokenResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsNetworkException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownAuthException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreeException
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.toRx
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

import timber.log.Timber

import androidx.lifecycle.ViewModel
import unnamed.EmptyPaymentRequest
import androidx.databinding.ObservableArrayList
import unnamed.RecognitionDefaults

/**
 * Injected view model whose observable fields and subjects are bound by the payment screen; option
 * row view models are fetched from the injector rather than passed in here.
 */
class PaymentOptionsListViewModelImpl @Inject constructor(private val customerDetailViewModel: ICustomerDetailViewModel,
                                                          private val loyaltyService: LoyaltyService,
                                                          private val loyaltySettings: LoyaltySettings,
                                                          internal val paymentService: IPaymentService,
                                                          private val masterPass: IMasterPass,
                                                          private val orderPricing: OrderPricing,
                                                          private val orderState: OrderState,
                                                          private val orderStateService: IOrderStateService,
                                                          private val paymentSettings: PaymentSettings,
                                                          internal val stringResources: StringResources,
                                                          private val bookingDisplayData: IBookingDisplayData,
                                                          private val stateMachineActions: IStateMachineActions,
                                                          private val navigationController: INavigationController,
                                                          private val errorPresenter: IErrorPresenter,
                                                          private val currencyDisplayFormatting: CurrencyDisplayFormatting,
                                                          private val uiFlowSettings: UiFlowSettings,
                                                          private val dialogManager: DialogManager,
                                                          private val connectivitySettings: ConnectivitySettings,
                                                          private val selectedConcessions: SelectedConcessions,
                                                          private val qantasPointsService: QantasPointsService,
                                                          val analyticsService: IAnalyticsService,
                                                          private val titleManager: ITitleManager,
                                                          private val customerService: ICustomerService) : ViewModel(),
    PaymentOptionsListViewModel {
    // Holds the formatted points spent plus the points label when the order uses points, and null
    // otherwise; written only by updatePartialPayments.
    override val pointsAmount: ObservableField<String> = ObservableField()

    // Rebuilt from scratch on each updatePartialPayments call, with one row per displayed partial
    // payment.
    override val partialPaymentsToDisplay = ObservableArrayList<TotalPartialPaymentViewModel>()

    // Weak so that this view model does not keep the screen's lifecycle owner alive; it stays null
    // until create runs, and row observers are then skipped.
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    // Mixes section headings, the customer detail row, saved-card rows and payment option rows;
    // selection and enabling logic acts only on the IPaymentOptionViewModel entries.
    override val rowModels = ObservableArrayList<Any>()

    // Starts true; loadPageData sets it false only when the whole row chain completes, and it
    // checks the flag so that a second load does not start while one is running.
    override val paymentFormIsPreparing: ObservableBoolean = ObservableBoolean(true)
    // Follows the selected option's paymentInfoIsValid stream; initialSetup also sets it true for
    // a zero-total order, where no option needs to be chosen.
    override val paymentFormIsValid: ObservableBoolean = ObservableBoolean(false)
    // True from payNow until a success callback or paymentErrorHandling; while it is set,
    // removePartialPayment does nothing, and the flag survives recreation through the saved
    // bundle.
    override val paymentFormIsProcessing: ObservableBoolean = ObservableBoolean(false)
    // Payments approved so far; their amounts are subtracted from the order total in
    // getOutstandingBalanceCents, and the list is saved as parcelables.
    override val approvedPartialPaymentMethods: ObservableArrayList<PartialPayment> = ObservableArrayList()

    // Emits the previous and new option each time selectOption actually changes the selection.
    override val selectionChangedEvent = PublishSubject.create<PaymentOptionSelectionState>()
    // Emits only when payNow starts with an option of the points-based QANTAS_POINTS type.
    override val resetOrderTimer = PublishSubject.create<Unit>()

    override val payButtonLabel: ObservableField<SpannableString> = ObservableField()

    // Both composites are disposed and replaced as a whole on each rebind, so streams from rows
    // that are no longer shown stop reaching this class.
    private var selectionEventHandlers: CompositeDisposable? = null
    private var validationHandlers: CompositeDisposable? = null

    // Set by most error handlers; the init subscription redraws the pay button label whenever it
    // changes, switching the text to the retry wording.
    override val showPaymentRetryOptions = ObservableBoolean(false)

    // Formatted remaining amount shown on the pay button; it is assigned only in
    // updatePartialPayments.
    private var remainingToPay: String? = null

    override val termsAndConditionsAccepted: ObservableBoolean = ObservableBoolean()
    override val termsAndConditionsRequired: ObservableBoolean = ObservableBoolean()

    // Cleared rather than disposed on each update, so the same composite can keep collecting
    // remove-event subscriptions.
    private val partialPaymentDisposables = CompositeDisposable()

    // Worked out again on each read by scanning the rows, returning the first option whose
    // optionIsSelected is true, or null when none is.
    private val selectedOption: IPaymentOptionViewModel?
        get() = rowModels.asSequence().filterIsInstance<IPaymentOptionViewModel>().firstOrNull {
            it.optionIsSelected.get()
        }

    // Writes the three keys that restoreInstanceState reads; the identifier is null when no option
    // is selected.
    override fun saveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_IS_PROCESSING, paymentFormIsProcessing.get())
        outState.putString(STATE_SELECTED_PAYMENT, selectedOption?.identifier)
        outState.putParcelableArrayList(STATE_APPROVED_PAYMENT_METHODS, approvedPartialPaymentMethods)
    }

    // The edit event from the customer row opens the edit screen, and any change to the retry flag
    // rebuilds the button label.
    init {
        customerDetailViewModel.customerDetailsEditEvent.subscribe {
            navigationController.showEditCustomerDetail()
        }
        showPaymentRetryOptions.toRx().subscribe {
            refreshPayButtonLabel()
        }
    }

    // The owner is stored before initialSetup because bindSelectionEvents attaches row observers
    // through it; registering this class as an observer is what makes start run on each resume.
    override fun create(lifecycleOwner: LifecycleOwner, savedInstanceState: Bundle?) {
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        refreshPayButtonLabel()
        initialSetup(savedInstanceState)
        titleManager.displayTitle(stringResources.getString(R.string.payment_options_page_title))
        lifecycleOwner.lifecycle.addObserver(this)
        OrderTimeout.resetTimeoutValue(orderState, paymentSettings)
    }

    private fun initialSetup(savedInstanceState: Bundle?) {
        // A fresh start, or a recreation with no rows built, drops stale approved payments; when
        // rows survive recreation, the in-memory payments are kept, and loadPageData then returns
        // early without restoring.
        if (savedInstanceState == null || rowModels.isEmpty()) {
            approvedPartialPaymentMethods.clear()
        }
        setupTnC()
        loadPageData(savedInstanceState)
        // With a zero total the form counts as valid without a selection, and payNow takes the
        // proceedWithoutPaymentMethods path.
        paymentFormIsValid.set(orderPricing.orderTotalInCentsIncludingFee == 0L)
    }

    // Returning false lets normal back navigation happen; with approved payments present, the
    // press is consumed and the user is asked to confirm clearing them first.
    override fun goBack(): Boolean {
        if (approvedPartialPaymentMethods.isEmpty()) {
            return false // Allow standard processing, navigate back
        }

        clearPaymentForm()

        return true
    }

    // Runs on every resume because create registers this class with the owner's lifecycle.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        customerDetailViewModel.configure()
    }

    // The plural message is picked by, and filled in with, the count of approved payments, for
    // example 2 gives the plural form with "2". Only the positive button clears them, re-enables
    // options and steps the flow back; cancel and errors change nothing.
    override fun clearPaymentForm() {
        val alertTitle = stringResources.getString(R.string.payment_cancel_title)
        val paymentCount = approvedPartialPaymentMethods.size
        val alertMessage = stringResources
                .getPluralString(R.plurals.payment_clear_partial_payment_message, paymentCount, paymentCount)
        val clearButtonLabel = stringResources.getString(R.string.payment_options_clear_action_name)
        val cancelButtonLabel = stringResources.getString(R.string.general_cancel)

        dialogManager.showAlertDialog(alertTitle, alertMessage, clearButtonLabel, cancelButtonLabel)
                .subscribeBy(onError = {}, onSuccess = {
                    // -1 is the positive (clear) button
                    if (it == -1L) {
                        approvedPartialPaymentMethods.clear()
                        updatePaymentOptionsForApprovedPaymentMethods()
                        stateMachineActions.back()
                    }
                })
    }

    // Watches only the current selection. Calling validatePaymentInfo at once lets
    // paymentFormIsValid reflect the new option before any input; with no selection the handlers
    // are empty and validity keeps its last value.
    private fun bindSelectedOptionValidation() {
        validationHandlers?.dispose()
        val newHandlers = CompositeDisposable()

        selectedOption?.let {
            newHandlers.add(it.paymentInfoIsValid.subscribe {
                selectedOptionValidationDidChange(it)
            })

            it.validatePaymentInfo()
        }

        validationHandlers = newHandlers
    }

    // Each option row's selectEvent routes to selectOption, and rows that are lifecycle observers
    // are attached to the stored owner, if it is still reachable.
    private fun bindSelectionEvents() {
        selectionEventHandlers?.dispose()
        val newHandlers = CompositeDisposable()

        for (rowModel in rowModels) {
            (rowModel as? IPaymentOptionViewModel)?.let {
                newHandlers.add(it.selectEvent.subscribe { selectOption(it) })
            }

            (rowModel as? LifecycleObserver)?.let { lifecycleOwnerRef?.get()?.lifecycle?.addObserver(it) }
        }

        selectionEventHandlers = newHandlers
    }

    // Order total minus every approved amount, for example 2500 − (1000 + 500) = 1000 cents; the
    // Long total is narrowed to Int before subtracting.
    private fun getOutstandingBalanceCents(): Int
            = orderPricing.orderTotalInCentsIncludingFee.toInt() - approvedPartialPaymentMethods.sumBy { it.amountInCents }

    // Only payments smaller than the running total are listed and subtracted; one equal to or
    // larger than what remains is skipped. Example: a total of 3000 with payments of 1000 and 2000
    // lists the first, leaving 2000, then skips the second because 2000 > 2000 is false, so 2000
    // is shown as remaining.
    override fun updatePartialPayments(partialPayments: List<PartialPayment>) {
        partialPaymentDisposables.clear()
        partialPaymentsToDisplay.clear()

        var total = orderPricing.orderTotalInCentsIncludingFee

        for (p in partialPayments) {
            if (total > p.amountInCents) {
                // Each displayed row comes from the injector; its remove event calls
                // removePartialPayment with that payment, and the subscription goes into
                // partialPaymentDisposables so the next update drops it.
                val viewModel = Injection.getInjector().getInstance(TotalPartialPaymentViewModel::class.java)

                viewModel.configure(p)
                viewModel.removeEvent
                        .subscribe { removePartialPayment(p) }
                        .addTo(partialPaymentDisposables)

                partialPaymentsToDisplay.add(viewModel)

                total -= p.amountInCents
            }
        }

        // The remaining amount is formatted with the currency of the order's cinema.
        remainingToPay = formatAmount(total)

        // Shows text only when some points were spent, as the formatted points followed by the
        // points label.
        pointsAmount.set(if (orderPricing.getPointSpent() > 0) "${loyaltySettings.getFormattedPoints(orderPricing.getPointSpent())} ${stringResources.getString(R.string.loyalty_login_points)}" else null)
        refreshPayButtonLabel()
    }

    // The label is the action text, a space, then the remaining amount; only the action text is
    // bold, for example the span covers characters 0 to the length of the checkout label.
    private fun refreshPayButtonLabel() {
        val buttonLabelText = if (showPaymentRetryOptions.get()) {
            stringResources.getString(R.string.payment_retry)
        } else {
            stringResources.getString(R.string.order_summary_checkout_button_label)
        }

        val label = SpannableString("${buttonLabelText} ${remainingToPay}")
        label.setSpan(StyleSpan(Typeface.BOLD), 0, buttonLabelText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        payButtonLabel.set(label)
    }

    // Ignored during processing so the approved list does not change under a running payment;
    // otherwise option enabling is recomputed for the smaller list.
    override fun removePartialPayment(partialPayment: PartialPayment) {
        if (paymentFormIsProcessing.get()) {
            return
        }

        approvedPartialPaymentMethods.remove(partialPayment)

        updatePaymentOptionsForApprovedPaymentMethods()
    }

    // Exits early when required terms are not accepted, or when no option is selected. Web options
    // finish the booking directly from proceedWithWeb. Other options return one more payment,
    // which checkOutstandingBalance adds; checkout runs only when that payment clears the balance,
    // and otherwise the handler receives InsufficientFundsException.
    override fun payNow() {
        if (termsAndConditionsRequired.get() && !termsAndConditionsAccepted.get()) {
            return
        }

        if (orderPricing.orderTotalInCentsIncludingFee == 0L) {
            proceedWithoutPaymentMethods()
            return
        }

        selectedOption?.let { option ->
            paymentFormIsProcessing.set(true)
            // Paying with the points option also restarts the order timer through resetOrderTimer.
            if (option.type == PaymentOptionType.QANTAS_POINTS) {
                resetOrderTimer.onNext(Unit)
            }

            trackPayNow(option.type.name)

            if (option.isWebPayment) {
                option.proceedWithWeb(approvedPartialPaymentMethods, getOutstandingBalanceCents().toLong()).subscribeBy(
                        onError = paymentErrorHandling,
                        onSuccess = {
                            paymentFormIsProcessing.set(false)
                            proceedToBookingSummary(it)
                        })
            } else {
                // The balance passed to proceed is computed before the new payment is added to the
                // approved list.
                option.proceed(approvedPartialPaymentMethods, getOutstandingBalanceCents().toLong()).flatMapCompletable {
                    checkOutstandingBalance(it)
                }.andThen(checkoutWithApprovedPaymentMethods()).subscribeBy(
                        onError = paymentErrorHandling,
                        onSuccess = {
                            if (option is ICreditCardPaymentOptionViewModel) {
                                option.postPaymentSucceed()
                            }
                            paymentFormIsProcessing.set(false)
                            proceedToBookingSummary(it)
                            customerService.clearCurrentSessionCustomer()
                        }
                )
            }
        }
    }

    // Wraps the payment service's done/fail callbacks in a Single. Each approved payment becomes
    // an EmptyPaymentRequest tagged with the connectivity client id; when several are credit card
    // payments, the last one's zip code is the one kept.
    private fun checkoutWithApprovedPaymentMethods(): Single<Booking> = Single.create { s ->
        // Cleared first, then taken from a credit card payment if there is one
        orderState.zipCode.value = null
        val partialPaymentRequests = approvedPartialPaymentMethods.mapTo(mutableListOf<EmptyPaymentRequest>()) {
            if (it is CreditCardPartialPayment) {
                orderState.zipCode.value = it.CustomerZipCode
            }
            it.toApiModel().apply {
                PaymentSystemId = connectivitySettings.clientId
            }
        }

        paymentService.processPayment(partialPaymentRequests)
                .done { s.onSuccess(it) }
                .fail { s.onError(it) }
    }

    // Shared by every payment path. When payments exist and the balance is zero, the last entry,
    // which checkOutstandingBalance just added, is removed so a retry does not count it twice;
    // when the balance is not zero, for example after InsufficientFundsException, the list stays.
    // The when branches are checked in order and the first match wins.
    private val paymentErrorHandling: (Throwable) -> Unit = {
        paymentFormIsProcessing.set(false)

        if (approvedPartialPaymentMethods.isNotEmpty() && getOutstandingBalanceCents() == 0) {
            approvedPartialPaymentMethods.remove(approvedPartialPaymentMethods.last())
        }

        when (it) {
            is QantasPointsException -> {
                handleQantasPointsException(it)
            }
            is BraintreeException -> showBraintreePaymentFailedErrorAlert(it)
            is InsufficientFundsException -> Unit // do nothing, more payments to complete
            is WebPaymentException -> if (it.result.error == WebPaymentActivity.Result.Error.Interrupted) {
                showUserCancelledExternalPaymentAlert()
            } else {
                showWebPaymentFailedErrorAlert()
            }
            is GiftCardException -> {
                handleGiftCardException(it)
            }
            is PaymentException -> {
                handleConnectPaymentException(it)
            }
            else -> {
                handleGeneralError(it)
            }
        }
    }

    // A cancelled points login shows nothing. Auth and token failures show the auth message and
    // offer retry; the other cases show an alert without setting the retry flag.
    private fun handleQantasPointsException(qantasPointsException: QantasPointsException) {
        when (qantasPointsException) {
            is QantasPointsCancelledException -> Unit //do nothing
            is QantasPointsUnknownAuthException,
            is QantasPointsInvalidTokenResponseException -> {
                showUnknownErrorAlert(stringResources.getString(R.string.qantas_points_auth_error_message))
                showPaymentRetryOptions.set(true)
            }
            is QantasPointsInsufficientBalanceException -> showQantasInsufficientBalanceAlert()
            is QantasPointsNetworkException -> showNetworkErrorAlert()
            is QantasPointsInvalidQueryParametersResponseException,
            is QantasPointsUnknownException -> {
                showUnknownErrorAlert()
            }
        }
    }

    // Volley errors are sorted by TaskSuccessState so that only network failures get the network
    // alert; every path here turns on the retry options.
    private fun handleGeneralError(it: Throwable) {
        if (it is VolleyError) {
            when (TaskSuccessState.from(it)) {
                TaskSuccessState.FailedNetworkError -> showNetworkErrorAlert()
                else -> showUnknownErrorAlert()
            }
        } else {
            showUnknownErrorAlert()
        }

        showPaymentRetryOptions.set(true)
    }

    // Logs at debug level, then maps the reason to an alert; a post-charge error also resets the
    // order once its dialog ends. Retry is offered for every reason.
    private fun handleConnectPaymentException(paymentException: PaymentException) {
        Timber.d(paymentException, "Connect payment exception")
        when (paymentException.reason) {
            PaymentException.Reason.UNEXPECTED_ERROR -> showUnexpectedErrorAlert(paymentException.errorCode, paymentException.message)
            PaymentException.Reason.PAYMENT_DECLINED -> showPaymentDeclinedErrorAlert(paymentException.paymentErrorCode, paymentException.message)
            PaymentException.Reason.WEB_PAYMENT_MODULE_METHOD_NOT_SET -> showUnexpectedErrorAlert(paymentException.errorCode, paymentException.message)
            PaymentException.Reason.POST_CHARGE_ERROR -> showPostChargeErrorAlert(paymentException.paymentErrorCode, paymentException.message)
            else -> showUnknownErrorAlert()
        }

        showPaymentRetryOptions.set(true)
    }

    // The message is chosen by reason and filled in with the card number; any other reason gets
    // the generic gift card message.
    private fun handleGiftCardException(giftCardException: GiftCardException) {
        showPaymentRetryOptions.set(true)

        val alertTitle = stringResources.getString(R.string.general_error_title)
        val alertMessage: String
        alertMessage = when (giftCardException.reason) {
            GiftCardException.Reason.INVALID -> {
                stringResources.getString(R.string.payment_gift_card_not_found, giftCardException.cardNumber)
            }
            GiftCardException.Reason.EMPTY -> {
                stringResources.getString(R.string.payment_gift_card_depleted, giftCardException.cardNumber)
            }
            GiftCardException.Reason.EXPIRED -> {
                stringResources.getString(R.string.payment_gift_card_expired, giftCardException.cardNumber)
            }
            GiftCardException.Reason.ALREADY_ADDED -> {
                stringResources.getString(R.string.payment_gift_card_used, giftCardException.cardNumber)
            }
            else -> {
                stringResources.getString(R.string.payment_gift_card_error)
            }
        }

        val buttonPositive = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle,alertMessage,buttonPositive).subscribe()
    }

    // Applies the exclusivity rules, adds the new payment, then completes only if nothing is left
    // to pay. Example: a total of 2000 and a gift card of 1500 leave 500, so the options are
    // updated and InsufficientFundsException ends the chain without an alert, letting the user add
    // another payment.
    private fun checkOutstandingBalance(lastPaymentInfo: PartialPayment): Completable = Completable.create { f ->

        cleanApprovedMethodsIfNeed(lastPaymentInfo)

        approvedPartialPaymentMethods.add(lastPaymentInfo)

        if (getOutstandingBalanceCents() == 0) {
            f.onComplete()
        } else {
            updatePaymentOptionsForApprovedPaymentMethods()

            f.onError(InsufficientFundsException())
        }
    }

    // An exclusive payment replaces all earlier ones; a single-use payment replaces earlier
    // single-use payments of the same type; any other payment is added next to the existing ones.
    private fun cleanApprovedMethodsIfNeed(paymentInfo: PartialPayment) {
        if (paymentInfo.isExclusive()) {
            approvedPartialPaymentMethods.clear()
        } else if (paymentInfo.isSingleUse()) {
            approvedPartialPaymentMethods.removeAll { it.isSingleUse() && it.type == paymentInfo.type }
        }
    }

    // Selecting the option that is already selected does nothing. Otherwise the old option is
    // cleared before the new one is set, so at most one row reports itself selected, and
    // validation is then rebound to the new option.
    private fun selectOption(option: IPaymentOptionViewModel) {
        val previousOption = selectedOption
        if (previousOption != null && previousOption.identifier == option.identifier) {
            return
        }

        previousOption?.optionIsSelected?.set(false)

        option.optionIsSelected.set(true)

        selectionChangedEvent.onNext(
                PaymentOptionSelectionState(
                        previousSelection = previousOption,
                        currentSelection = option))


        bindSelectedOptionValidation()
    }

    private fun selectedOptionValidationDidChange(isValid: Boolean) {
        paymentFormIsValid.set(isValid)
    }

    // Returns early when recreated rows already exist, or when a load is already running.
    // Observers of the old rows are detached before clearing so removed rows stop getting
    // lifecycle events. The chain runs customer details, then saved cards (possibly async), then
    // options and bindings, then restore, and preparing ends only on completion.
    private fun loadPageData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && !rowModels.isEmpty()) {
            return
        }
        // A load still waiting for the saved cards fills these same rows.
        if (paymentFormIsPreparing.get() && !rowModels.isEmpty()) {
            return
        }
        paymentFormIsPreparing.set(true)

        for (rowModel in rowModels) {
            (rowModel as? LifecycleObserver)?.let { lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(it) }
        }

        rowModels.clear()

        setupAndAppendCustomerDetailsSection()
                .andThen(setupAndAppendExistingCardsSection())
                .andThen(Completable.create {
                    setupAndAppendPaymentOptionsSection()
                    bindSelectionEvents()

                    it.onComplete()
                })
                .andThen(Completable.create {
                    restoreInstanceState(savedInstanceState)

                    it.onComplete()
                })
                .subscribe {
                    paymentFormIsPreparing.set(false)
                }
    }

    // Selects the option row whose identifier matches the saved one, adds the saved approved
    // payments, recomputes which options are enabled, and restores the processing flag, which
    // defaults to false.
    private fun restoreInstanceState(state: Bundle?) {
        if (state == null) {
            return
        }

        val savedSelectedMethod = state.getString(STATE_SELECTED_PAYMENT)
        val restorePartialPaymentMethod = state.getParcelableArrayList<PartialPayment>(STATE_APPROVED_PAYMENT_METHODS)

        val optionToSelect = rowModels.asSequence().find {
            it is PaymentOptionViewModel && it.identifier == savedSelectedMethod
        }

        optionToSelect?.let { (it as PaymentOptionViewModel).select() }

        approvedPartialPaymentMethods.addAll(restorePartialPaymentMethod)

        updatePaymentOptionsForApprovedPaymentMethods()

        val isProcessing = state.getBoolean(STATE_IS_PROCESSING, false)
        paymentFormIsProcessing.set(isProcessing)
    }

    // Runs synchronously, adding a heading and the customer detail row before completing.
    private fun setupAndAppendCustomerDetailsSection(): Completable = Completable.create {
        rowModels.add(SectionHeadingRowViewModel().apply {
            title.set(stringResources.getString(R.string.customer_details_page_title))
        })

        rowModels.add(customerDetailViewModel)

        it.onComplete()
    }

    // Saved cards need a logged-in member, a positive total, and both loyalty and card wallet
    // enabled; otherwise this completes immediately and adds no rows. When they apply, the work is
    // handed to ExistingCardsSubscriber.
    private fun setupAndAppendExistingCardsSection(): Completable {
        if (!loyaltyService.isMemberLoggedIn() || orderPricing.orderTotalInCentsIncludingFee <= 0L ||
                !loyaltySettings.loyaltyEnabled ||
                !loyaltySettings.cardWalletEnabled) {
            return Completable.complete()
        }

        return Completable.create(ExistingCardsSubscriber(this))
    }

    // Options are added in a fixed order, which is the order they are shown in, each only when its
    // allowance check passes. The list starts with a heading, so the size > 1 check appends the
    // section only if at least one option was added.
    private fun setupAndAppendPaymentOptionsSection() {
        val paymentOptions = mutableListOf<Any>()
        paymentOptions.add(SectionHeadingRowViewModel().apply {
            title.set(stringResources.getString(R.string.payment_options_payment_methods_section_title))
        })

        if (masterPass.isAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(IMasterpassPaymentOptionViewModel::class.java))
        }

        if (isBraintreeAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(IBraintreePaymentOptionViewModel::class.java))
        }

        if (isCreditCardAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(ICreditCardPaymentOptionViewModel::class.java))
        }

        if (isPayWithPointsAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyPaymentOptionViewModel::class.java))
        }

        if (isLoyaltyCardAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyGiftCardPaymentOptionViewModel::class.java))
        }

        if (isGiftCardAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(IGiftCardPaymentOptionViewModel::class.java))
        }

        if (isQantasPointsAllowed()) {
            paymentOptions.add(Injection.getInjector().getInstance(QantasPointsPaymentOptionViewModel::class.java))
        }

        // A disabled-method row is shown when payment is needed but the configured method is
        // DISABLED.
        if (orderPricing.orderTotalInCentsIncludingFee > 0L && paymentSettings.paymentMethod == PaymentMethod.DISABLED) {
            paymentOptions.add(Injection.getInjector().getInstance(IDisabledPaymentMethodViewModel::class.java))
        }

        if (paymentOptions.size > 1) {
            rowModels.addAll(paymentOptions)
        }
    }

    // Sets the flag only when terms are used, so otherwise it keeps its default of false and
    // payNow skips the acceptance check.
    private fun setupTnC() {
        if (uiFlowSettings.isTermsAndConditionsUsed) {
            termsAndConditionsRequired.set(uiFlowSettings.isTermsAndConditionsUsed)
        }
    }

    // Opens the terms page only when a non-blank URL is configured.
    override fun termsClicked() {
        val tcUrl = uiFlowSettings.paymentTermsAndConditionsURL
        if (!tcUrl.isNullOrBlank()) {
            navigationController.showWebView(tcUrl!!)
        }
    }

    // Each option row is disabled if it cannot be combined with others and any payment is
    // approved, or if it is not multiple-use and a payment of its type is already approved;
    // otherwise it is enabled. A disabled option that is still selected is deselected, and the
    // form is marked invalid.
    private fun updatePaymentOptionsForApprovedPaymentMethods() {
        for (rowModel in rowModels) {
            if (rowModel !is IPaymentOptionViewModel) {
                continue
            }

            val target = rowModel

            val foundMethod = approvedPartialPaymentMethods.find { it.type == target.type }
            if (!target.supportsPartialPayment && approvedPartialPaymentMethods.size > 0) {
                target.optionIsEnabled.set(false)
            } else if (!target.supportsMultipleUse && foundMethod != null) {
                target.optionIsEnabled.set(false)
            } else {
                target.optionIsEnabled.set(true)
            }

            if (!target.optionIsEnabled.get() && target.optionIsSelected.get()) {
                paymentFormIsValid.set(false)
                target.optionIsSelected.set(false)
            }
        }
    }

    private fun unselectCurrent() {
        val current = selectedOption
        current?.optionIsSelected?.set(false)
        paymentFormIsValid.set(false)
    }

    private fun <T : IPaymentOptionViewModel> unlockPaymentMethod(clazz: Class<T>) {
        for (model in rowModels) {
            if (clazz.isInstance(model)) {
                (model as IPaymentOptionViewModel).optionIsEnabled.set(true)
            }
        }
    }

    override fun onCleared() {
    }

    // Zero-total checkout sends whatever approved payments exist, possibly none, and shares the
    // error handler.
    private fun proceedWithoutPaymentMethods() {
        paymentFormIsProcessing.set(true)

        checkoutWithApprovedPaymentMethods().subscribeBy(onError = paymentErrorHandling,
                onSuccess = {
                    paymentFormIsProcessing.set(false)
                    proceedToBookingSummary(it)
                })
    }

    // Records completion with the concession count and login state, resets the order, marks the
    // new booking for display, then starts the Purchases flow with BOOKING_DETAIL and
    // BOOKING_LIST.
    private fun proceedToBookingSummary(booking: Booking) {
        trackBookingComplete(orderState, getConcessionCount(),
                loyaltyService.isMemberLoggedIn())
        orderStateService.reset()

        val bookingId = booking.vistaBookingId
        bookingDisplayData.setSelectedBookingId(bookingId, true)

        stateMachineActions.start(StateMachineFlowType.Purchases, State.BOOKING_DETAIL, State.BOOKING_LIST)
    }

    private fun getConcessionCount(): Int {
        return selectedConcessions.selectionCount()
    }

    // Like the other allowance checks below, this also requires a positive order total.
    private fun isGiftCardAllowed() = paymentSettings.isGiftCardPaymentEnabled
            && orderPricing.orderTotalInCentsIncludingFee > 0L

    private fun isBraintreeAllowed() = paymentSettings.paymentBraintreeEnabled
            && orderPricing.orderTotalInCentsIncludingFee > 0L

    // Credit card entry is shown for both the CREDIT and the WEB payment method settings.
    private fun isCreditCardAllowed() = (paymentSettings.paymentMethod == PaymentMethod.CREDIT
            || paymentSettings.paymentMethod == PaymentMethod.WEB)
            && orderPricing.orderTotalInCentsIncludingFee > 0L

    private fun isPartialPaymentAvailable() = paymentSettings.paymentMethod != PaymentMethod.WEB

    // Needs loyalty and points payment enabled, a member with a default balance, at least the
    // minimum points, and a positive redemption rate (null counts as 0); the total must also be
    // non-zero.
    private fun isPayWithPointsAllowed(): Boolean {
        if (!loyaltySettings.loyaltyEnabled) {
            return false
        }

        if (!paymentSettings.isLoyaltyPointPaymentEnabled) {
            return false
        }

        val loyaltyMember = loyaltyService.loyaltyMember
        val memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember?.balanceList)
        if (loyaltyMember == null || memberBalance == null) {
            return false
        }

        if (memberBalance.pointsRemaining < RecognitionDefaults.minimumPoints()) {
            return false
        }

        if ((memberBalance.redemptionRate ?: 0f) <= 0f) {
            return false
        }

        return orderPricing.orderTotalInCentsIncludingFee != 0L
    }

    // A missing member makes the gift card flag false and the balance 0, so the option is left
    // out.
    private fun isLoyaltyCardAllowed(): Boolean = loyaltySettings.loyaltyEnabled
            && loyaltyService.isMemberLoggedIn()
            && (loyaltyService.loyaltyMember?.giftCard ?: false)
            && (loyaltyService.loyaltyMember?.giftCardBalance ?: 0.toDouble()) > 0.0
            && orderPricing.orderTotalInCentsIncludingFee > 0L

    private fun isQantasPointsAllowed() = qantasPointsService.isQantasPointsPaymentAvailable()
            && orderPricing.orderTotalInCentsIncludingFee > 0L

    private fun showQantasInsufficientBalanceAlert() {
        dialogManager
                .showAlertDialog(R.string.qantas_points_insufficient_balance_title,
                        R.string.qantas_points_insufficient_balance_message,
                        R.string.ok)
                .subscribe()
    }

    private fun showWebPaymentFailedErrorAlert() {
        val alertTitle = stringResources.getString(R.string.web_payment_failed_error_title)
        val alertMessage = stringResources.getString(R.string.web_payment_booking_failed)
        val buttonLabel = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe()
    }

    private fun showBraintreePaymentFailedErrorAlert(exception: BraintreeException) {
        // A cancellation by the user shows no alert.
        if (exception.userCanceled) {
            return
        }

        val alertTitle = stringResources.getString(R.string.web_payment_failed_error_title)
        // The exception's own message is preferred over the generic failure text.
        val alertMessage = exception.message ?: stringResources.getString(R.string.web_payment_booking_failed)
        val buttonLabel = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe()
    }

    private fun showUserCancelledExternalPaymentAlert() {
        val alertTitle = stringResources.getString(R.string.web_payment_cancelled_error_title)
        val alertMessage = stringResources.getString(R.string.web_payment_unknown_payment_status)
        val buttonLabel = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe()
    }

    // Callers without a message get the generic payment problem text.
    private fun showUnknownErrorAlert(message: String? = null) {
        val alertTitle = stringResources.getString(R.string.general_error_title)
        val alertMessage = message ?: stringResources.getString(R.string.processing_error_payment_problem)

        val buttonLabel = stringResources.getString(R.string.ok)
        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe()
    }

    private fun showUnexpectedErrorAlert(errorCode: ResultCode?, message: String? = null) {
        val alertTitle = stringResources.getString(R.string.general_error_title)
        // The generic text always comes first, and a non-blank message is added on its own line.
        val alertMessage = buildString {
            append(stringResources.getString(R.string.processing_error_payment_problem))
            if(!message.isNullOrBlank()){
                append("\n")
                append(message)
            }
        }


        val buttonLabel = stringResources.getString(R.string.ok)
        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel).subscribe()
    }

    private fun showNetworkErrorAlert() {
        val alertTitle = stringResources.getString(R.string.message_generic_network_error_alert_title)
        val alertMessage = stringResources.getString(R.string.message_generic_network_error)
        val buttonLabel = stringResources.getString(R.string.ok)

        // Both callbacks are empty, so a dialog error is swallowed instead of reaching the global
        // handler.
        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .subscribe({ }, { })
    }

    private fun showPostChargeErrorAlert(resultCode: String?, errorMessage: String?) {
        val alertTitle = stringResources.getString(R.string.payment_declined_alert_title)
        // The result code and the message are each added after a blank line, and only when
        // non-blank.
        val alertMessage = buildString {
            append(stringResources.getString(R.string.payment_declined_alert_message))
            val messages = mutableListOf<String>()
            if (!resultCode.isNullOrBlank()) {
                append("\n\nResult Code: $resultCode")
            }
            if (!errorMessage.isNullOrBlank()) {
                append("\n\n")
                append(errorMessage)
            }
            if (!messages.isEmpty()) {
                append("\n\n${messages.joinToString("\n")}")
            }
        }

        val buttonLabel = stringResources.getString(R.string.ok)

        // doFinally runs on dismissal or error alike, resetting the order and restarting the
        // Purchases flow, because the charge step has already been reached.
        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel)
                .doFinally {
                    orderStateService.reset()
                    stateMachineActions.start(StateMachineFlowType.Purchases)
                }
                .subscribe()
    }

    private fun showPaymentDeclinedErrorAlert(resultCode: String?, errorMessage: String?) {
        val alertTitle = stringResources.getString(R.string.payment_declined_alert_title)
        // Same layout as the post-charge alert but with single line breaks, and the order is left
        // intact so the user can retry.
        val alertMessage = buildString {
            append(stringResources.getString(R.string.payment_declined_alert_message))
            if(!resultCode.isNullOrBlank()){
                append("\n")
                append("Result Code: $resultCode")
            }
            if(!errorMessage.isNullOrBlank()){
                append("\n")
                append(errorMessage)
            }
        }

        val buttonLabel = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle, alertMessage, buttonLabel).subscribe()
    }

    // Currency formatting depends on the cinema set in the order state.
    private fun formatAmount(amountInCents: Long): String = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, amountInCents)

    // Private marker for a partly paid order; paymentErrorHandling treats it as a prompt for more
    // payments, not as a failure.
    private class InsufficientFundsException : Exception()

    // Keys shared by saveInstanceState and restoreInstanceState; renaming one breaks restoring
    // state saved under the old key.
    companion object {
        const val STATE_IS_PROCESSING = "state-is-processing"
        const val STATE_SELECTED_PAYMENT = "state-selected-payment"
        const val STATE_APPROVED_PAYMENT_METHODS = "state-approved-payment-methods"
    }
}
