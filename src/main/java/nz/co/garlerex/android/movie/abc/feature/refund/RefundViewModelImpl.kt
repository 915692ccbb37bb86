/*
 * Drives a refund screen for one booking. configure loads the booking and its child bookings
 * together, then fills the title, item list, linked-booking note, refund method and totals on the
 * UI thread. refund then sends the refund using the chosen method. formState moves through the
 * numbered states listed below, and every assignment notifies bound views. At most one refund
 * method is offered, chosen from the booking's first payment, and refund does nothing until
 * configure has stored a booking.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.WalletCard
import nz.co.garlerex.android.movie.abc.observables.ObservableField

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.functions.Function
import io.reactivex.Completable
import androidx.databinding.ObservableArrayList
import io.reactivex.CompletableOnSubscribe
import io.reactivex.CompletableSource

class RefundViewModelImpl @Inject constructor(
        private val executors: RxExecutors,
        private val bookingService: BookingService,
        private val stringResources: StringResources,
        private val loyaltySettings: LoyaltySettings,
        private val currencyDisplayFormatting: CurrencyDisplayFormatting,
        private val dialogManager: DialogManager,
        private val dateFormatProvider: IDateFormatProvider,
        private val bookingsRepository: BookingsRepository,
        private val loyaltyService: LoyaltyService
) : BaseViewModel(), RefundViewModel {

    //region Members
    // Form states: 1 idle, 2 ready to refund, 3 loading, 4 refunding, 5 refunded
    override var formState: Int = 1
        /**
         * Every assignment notifies BR.formState, even when the value is unchanged, so bound views
         * always re-read the state.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.formState)
        }

    override val title: ObservableField<String> = ObservableField()
    override val subTitle: ObservableField<String> = ObservableField()
    override val items: ObservableField<String> = ObservableField()
    /**
     * Item lines beyond this count are reported through expandableCount; for example, 8 lines give
     * 3.
     */
    override val collapsedCount: Int = 5
    override val expandableCount: ObservableField<Int> = ObservableField(0)

    override val description: ObservableField<String> = ObservableField()

    override val refundMethods: ObservableArrayList<IPaymentOptionViewModel> = ObservableArrayList()
    override val totalPointsToRefund: ObservableField<String> = ObservableField()
    override val totalAmountToRefund: ObservableField<String> = ObservableField()
    override val totalDescription: ObservableField<String> = ObservableField()

    /**
     * Both disposables are disposed and replaced each time they are rebuilt, so only subscriptions
     * for the current refund method stay live.
     */
    private var selectionEventHandlers: CompositeDisposable? = null
    private var validationHandlers: CompositeDisposable? = null
    private var booking: Booking? = null
    private var linkedBookings: List<Booking>? = null
    //endregion

    //region Private methods - Bind to user action
    private fun bindSelectedOptionValidation() {
        // Disposing the earlier subscription first stops a previously bound option from still
        // flipping formState.
        validationHandlers?.dispose()
        validationHandlers = CompositeDisposable()

        val option = getSelectedOption()

        if (option != null) {
            validationHandlers!!.add(option.paymentInfoIsValid.subscribe(Consumer<Boolean> { isValid ->
                        formState = if (isValid) 2 else 1
                    })
            )

            // Validation is triggered only after subscribing, so a validity value emitted as a
            // result reaches the handler above.
            option.validatePaymentInfo()
        }
    }
    //endregion

    //region Private methods - Utils
    private fun getSelectedOption(): IPaymentOptionViewModel? {
        // Returns null when the list is empty or no option is selected.
        return refundMethods.firstOrNull({ it.optionIsSelected.get() })
    }

    private fun handleRefundError(e: Throwable) {
        // Returns to the ready state so the user can try again after dismissing the alert.
        formState = 2

        val alertTitle = stringResources.getString(R.string.general_error_title)
        val alertMessage = e.message ?: stringResources.getString(R.string.message_generic_network_error)
        val primaryButtonText = stringResources.getString(R.string.ok)

        dialogManager.showAlertDialog(alertTitle, alertMessage, primaryButtonText).subscribe()
    }

    private fun isNotFreeBooking(): Boolean {
        // The refundable amount is the total minus the booking fee, floored at zero. A total of
        // 1500 with a fee of 150 gives 1350, so the booking is not free. A total of 150 with a fee
        // of 150 gives 0, so it is free. A null booking also counts as free.
        val amountCents = booking?.let { maxOf(0, it.totalPurchaseValueCents - it.bookingFeeCents) } ?: 0
        return amountCents > 0
    }

    private fun prepareDescription() {
        // A booking that is itself linked takes precedence over one that has children.
        if (booking?.isLinkedBooking ?: false) {
            description.set(stringResources.getString(R.string.refund_message_booking_has_parent))
        } else if (linkedBookings?.isNotEmpty() ?: false) {
            description.set(stringResources.getString(R.string.refund_message_booking_has_children))
        } else {
            description.set("")
        }
    }

    // Lists the tickets of the booking's first session followed by the concessions still booked
    private fun prepareItems() {
        val tickets = mutableListOf<String>()

        booking?.sessions?.getOrNull(0)?.tickets?.let {
            val ticketsForDisplay = TicketDisplayFormatting.getListForDisplay(stringResources, it)
            tickets.addAll(ticketsForDisplay)
        }
        booking?.concessions?.let { concessions ->
            concessions.forEach {
                // Only the unrefunded quantity is listed; for example, 3 booked with 1 refunded
                // shows 2.
                val quantity = it.quantityBooked - it.quantityRefunded
                val item = stringResources.getString(R.string.concessions_package_sub_description_format, quantity, it.description)
                tickets.add(item)
            }
        }

        items.set(tickets.joinToString("\n"))
        // For example, 3 ticket lines plus 4 concession lines make 7, so 2 are expandable; 5 or
        // fewer give 0.
        val expandCount = Math.max(0, tickets.size - collapsedCount)
        expandableCount.set(expandCount)
    }

    /*
    This methods prepares the refund method matching the booking's first payment:
    loyalty -> loyalty, SVS -> gift card, anything else -> saved card.
    Free bookings get no refund method.
    */
    private fun prepareRefundMethod() {
        selectionEventHandlers?.dispose()
        selectionEventHandlers = CompositeDisposable()
        // Resetting happens before the free-booking return, so a free booking ends with an empty
        // list, which validate turns into state 2.
        refundMethods.clear()

        if (!isNotFreeBooking()) {
            return
        }

        // Only the first payment decides which kind of refund method is offered.
        val payment = booking?.payments?.get(0)
        val viewModel = when (payment?.tenderCategory) {
            "LOYAL", "LOYALTY" -> {
                // Both loyalty tender categories map to the loyalty option, taken from the
                // injector.
                val vm = Injection.getInjector().getInstance(ILoyaltyPaymentOptionViewModel::class.java)
                vm
            }
            "SVS" -> {
                val vm = Injection.getInjector().getInstance(IGiftCardPaymentOptionViewModel::class.java)
                // The gift card being refunded to needs no PIN entry.
                vm.pinRequired = false
                vm
            }
            else -> {
                val vm = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
                // The saved card is built from the payment's masked number, expiry and card type;
                // these are null when there is no payment.
                val card = WalletCard(
                        WalletCard.WalletCardType.SavedCreditCard,
                        "",
                        payment?.maskedCardNumber,
                        payment?.cardExpiry(),
                        payment?.cardType
                )
                vm.configure(card)
                vm
            }
        }

        // Selecting the option marks it selected and drops back to idle until the validation bound
        // next reports it valid.
        selectionEventHandlers!!.add(viewModel.selectEvent.subscribe(Consumer<IPaymentOptionViewModel> { viewModel ->
            viewModel.optionIsSelected.set(true)
            formState = 1
            bindSelectedOptionValidation()
        }))
        refundMethods.add(viewModel)
    }

    private fun prepareTitle() {
        booking?.let { c ->
            title.set(if (c.isConcessionOnly) stringResources.getString(R.string.food_and_drink_order) else c.sessions.getOrNull(0)?.film?.title ?: "Unknown")
            val subTitle = StringBuilder()
            subTitle.append(c.cinema.name)

            (c.sessions.getOrNull(0)?.showtime ?: c.deliveryInfo?.showtime)?.let { showTime ->
                subTitle.append(", ")
                subTitle.append(dateFormatProvider.EEEE_d_MMMM(showTime))
            }
            this.subTitle.set(subTitle.toString())
        }
    }

    private fun prepareTotal() {
        if (booking == null) {
            totalPointsToRefund.set("")
            totalAmountToRefund.set("")
            totalDescription.set("")
        } else {
            booking!!.let { c ->
                val bookingFeeCents = c.bookingFeeCents
                val amountCents = c.totalPurchaseValueCents
                val loyaltyPointsRedeemed = c.loyaltyPointsRedeemed

                // A points line is shown only when points were redeemed.
                totalPointsToRefund.set(if (loyaltyPointsRedeemed > 0)
                    stringResources.getString(R.string.ticket_points_format, loyaltySettings.getFormattedPoints(loyaltyPointsRedeemed)) else "")

                // The same zero floor as isNotFreeBooking applies; the booking fee is shown
                // separately as not refundable.
                val refundValueCents = maxOf(0, amountCents - bookingFeeCents)
                totalAmountToRefund.set(currencyDisplayFormatting.formatCurrency(c.cinema.id, refundValueCents.toLong()))

                val bookingFeeFormatted = if (bookingFeeCents > 0) stringResources.getString(R.string.booking_fee_not_refundable, currencyDisplayFormatting.formatCurrency(c.cinema.id, bookingFeeCents.toLong())) else ""
                totalDescription.set(bookingFeeFormatted)
            }
        }
    }
    //endregion

    //region Public methods
    override fun configure(bookingId: String) {
        // Enters the loading state until the booking data arrives.
        formState = 3

        // The member id is sent only when a loyalty member is logged in.
        val loyaltyMemberId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null

        // zip waits for both requests, and an error from either goes to the error handler.
        // observeOn puts the preparation steps in configure(info) on the UI thread, and validate
        // runs only after they complete.
        val observable = Single.zip(bookingsRepository.getBooking(bookingId, loyaltyMemberId).subscribeOn(executors.io),
                bookingsRepository.getChildBookings(bookingId, loyaltyMemberId),
                BiFunction<Booking, List<Booking>, BookingInfo> { c, b -> BookingInfo(c, b) })
                .subscribeOn(executors.io)
                .observeOn(executors.ui)
                .flatMapCompletable(Function<BookingInfo, CompletableSource> { info -> configure(info) })
                .doOnComplete(Action { validate() })
        // On failure the form goes back to idle and an alert is shown; successful completion needs
        // no extra work here.
        observable.subscribeBy({ e ->
            formState = 1
            dialogManager.showAlertDialog(stringResources.getString(R.string.general_error_title),
                    e.message ?: stringResources.getString(R.string.message_generic_network_error),
                    stringResources.getString(R.string.ok)).subscribe()
        }, { })
    }

    /**
     * Does nothing without a loaded booking. A paid booking also needs a selected method, while a
     * free booking is refunded with no method.
     */
    override fun refund() {
        booking?.let { c ->
            val selectedOption = getSelectedOption()
            if (selectedOption == null && isNotFreeBooking()) {
                return
            }

            formState = 4

            // Only a gift card option supplies a token, its card number; all other cases send
            // null.
            val cardToken = if (selectedOption != null && selectedOption is IGiftCardPaymentOptionViewModel) selectedOption.cardNumber.get() else null
            // Success moves to the refunded state, and failure goes through handleRefundError back
            // to state 2.
            bookingService.refund(c, cardToken)
                    .subscribeOn(executors.io)
                    .observeOn(executors.ui).subscribeBy({ handleRefundError(it) },
                    { formState = 5 })
        }
    }
    //endregion

    private fun validate() {
        // With no refund method (a free booking) the form is ready at once. Otherwise it stays
        // idle until a method is selected and reports valid.
        if (refundMethods.isEmpty()) {
            formState = 2
        } else {
            formState = 1
        }
    }

    /**
     * The booking and children must be stored before the prepare steps run, because those steps
     * read both fields. The steps run synchronously, and completion is signalled after the last
     * one.
     */
    private fun configure(bookingInfo: BookingInfo): Completable {
        return Completable.create(CompletableOnSubscribe { emitter ->
            booking = bookingInfo.booking
            linkedBookings = bookingInfo.children

            prepareTitle()
            prepareItems()
            prepareDescription()
            prepareRefundMethod()
            prepareTotal()
            emitter.onComplete()
        })
    }

    /**
     * Pairs the results of the two zipped requests.
     */
    data class BookingInfo(val booking: Booking, val children: List<Booking>)
}
