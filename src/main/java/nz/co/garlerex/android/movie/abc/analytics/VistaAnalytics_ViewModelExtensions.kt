/*
 * Sends booking-flow analytics from screens, presenters and view models to the analytics service.
 * Each extension reads the receiver's analyticsService, builds one event tagged with the service's
 * current flow value, and passes it to trackEvent. The flow is read at call time, so an event
 * reports whatever flow was last set on the service; here only trackBookingAddFood sets it, to
 * Purchases, before reading it. Booking completion from three payment entry points goes through
 * one file-private helper that sends a completion event and then revenue. Express payment goes
 * through a second private helper that normalises the payment type name.
 */
package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.base.ConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchFragment
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerFragment
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionWizardFragment
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassPresenter
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassQuickPayPresenter
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeActivity
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowViewModel
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardPaymentFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionPresenter
import nz.co.garlerex.android.movie.abc.utils.DateUtils
import kotlin.math.pow

/**
 * Extension methods for passing events to [nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService].
 */

fun BookingConfirmationButtonBarViewModel.trackBookingAddFood() {
    // This must run before the event is built, because the next line reads the flow back; the
    // event therefore always carries the Purchases flow, whatever was set before.
    analyticsService.setFlow(StateMachineFlowType.Purchases)
    analyticsService.trackEvent(BookingAddFoodAnalyticsEvent(analyticsService.flow))
}

/**
 * Passes this view model's analyticsService to the file-private helper below. The MasterPass and
 * wizard payment variants do the same, so all three entry points send identical completion and
 * revenue data.
 */
fun PaymentOptionsListViewModelImpl.trackBookingComplete(orderState: OrderState,
                         tapToPayThresholdCents: Int,
                         isPayPalReturningUser: Boolean) {
    trackBookingComplete(
        service = analyticsService,
        orderState = orderState,
        tapToPayThresholdCents = tapToPayThresholdCents,
        isPayPalReturningUser = isPayPalReturningUser
    )
}

fun MasterPassPresenter.trackBookingComplete(
        orderState: OrderState,
        tapToPayThresholdCents: Int,
        isPayPalReturningUser: Boolean
) {
    trackBookingComplete(
        service = analyticsService,
        orderState = orderState,
        tapToPayThresholdCents = tapToPayThresholdCents,
        isPayPalReturningUser = isPayPalReturningUser
    )
}

fun WizardPaymentFragment.trackBookingComplete(
        orderState: OrderState,
        tapToPayThresholdCents: Int,
        isPayPalReturningUser: Boolean
) {
    trackBookingComplete(
        service = analyticsService,
        orderState = orderState,
        tapToPayThresholdCents = tapToPayThresholdCents,
        isPayPalReturningUser = isPayPalReturningUser
    )
}

fun PurchaseFlowViewModel.trackCinemaSelect() {
    // Inside run, flow and trackEvent resolve against analyticsService, so the event carries the
    // flow current at the moment of the call. The other run blocks in this file work the same way.
    analyticsService.run {
        trackEvent(CinemaSelectAnalyticsEvent(flow))
    }
}

fun ConcessionFooterViewModel.trackConcessionAdd() {
    // The flow is read from the service when the add happens, not cached on the footer view model.
    analyticsService.trackEvent(ConcessionItemAddAnalyticsEvent(analyticsService.flow))
}

fun ConcessionWizardFragment.trackConcessionContinue(hasConcessions: Boolean) {
    analyticsService.run {
        trackEvent(ConcessionContinueAnalyticsEvent(flow, hasConcessions))
    }
}

fun OrderSummaryViewModel.trackConcessionDeliveryChoice(isDelivered: Boolean, concessionFlowType: String) {
    // The delivery choice and the concession flow type string are passed through unchanged after
    // the current flow.
    analyticsService.trackEvent(ConcessionDeliveryChoiceAnalyticsEvent(analyticsService.flow, isDelivered, concessionFlowType))
}

fun PurchaseFlowViewModel.trackConcessionFlowTypeSelectionContinue(concessionFlowType: String) {
    analyticsService.run {
        trackEvent(ConcessionFlowTypeContinueAnalyticsEvent(flow, concessionFlowType))
    }
}

fun ConcessionSearchFragment.trackConcessionSearch() {
    analyticsService.run {
        trackEvent(ConcessionSearchAnalyticsEvent(flow))
    }
}

fun ConcessionPagerFragment.trackConcessionTabSwitch() {
    analyticsService.trackEvent(ConcessionTabSwitchAnalyticsEvent(analyticsService.flow))
}

fun MasterPassQuickPayPresenter.trackExpressPayment(paymentType: ExpressPaymentType) {
    // The express helper is file-private and this is its only caller, so isGooglePay is always
    // false here. The flow string is taken from the service at call time and handed over
    // explicitly.
    trackExpressPayment(service = analyticsService,
                        stateMachine = analyticsService.flow,
                        isGooglePay = false,
                        paymentType = paymentType)
}

fun PurchaseFlowViewModel.trackFilmSelect(numFilms: Int) {
    analyticsService.run {
        trackEvent(FilmSelectAnalyticsEvent(flow, numFilms))
    }
}

fun YoutubeActivity.trackFilmTrailerPlayed(filmId: String, filmTitle: String) {
    analyticsService.run {
        trackEvent(PlayFilmTrailerAnalyticsEvent(flow, filmId, filmTitle))
    }
}

/**
 * The film id, title and notification opt-in flag go into the event as given, after the current
 * flow.
 */
fun RatingServiceImpl.trackFilmTrailerRatingSubmitted(filmId: String,
                                    filmTitle: String,
                                    isNotificationsOptIn: Boolean) {
    analyticsService.run {
        trackEvent(RateFilmTrailerAnalyticsEvent(flow, filmId, filmTitle, isNotificationsOptIn))
    }
}

fun ForYouConcessionItemViewModel.trackForYouConcessionAdded(hasMembershipRequirement: Boolean) {
    // The added and removed events take the membership flag first and the flow second, which is
    // the reverse of the other constructors in this file.
    analyticsService.trackEvent(ForYouConcessionAddedAnalyticsEvent(hasMembershipRequirement, analyticsService.flow))
}

fun ForYouConcessionItemViewModel.trackForYouConcessionRemoved(hasMembershipRequirement: Boolean) {
    analyticsService.trackEvent(ForYouConcessionRemovedAnalyticsEvent(hasMembershipRequirement, analyticsService.flow))
}

fun PaymentOptionsListViewModelImpl.trackPayNow(paymentOptionType: String) {
  analyticsService.run {
    // The payment option type string is sent as received; unlike express payments it is not
    // normalised.
    trackEvent(PaymentContinueAnalyticsEvent(flow, paymentOptionType))
  }
}

fun PurchaseFlowViewModel.trackSeatsContinue(numSeats: Boolean) {
    analyticsService.run {
        trackEvent(SeatsContinueAnalyticsEvent(flow, numSeats))
    }
}

fun PurchaseFlowViewModel.trackSessionSelect(numSessions: Int) {
    analyticsService.run {
        // The session count is forwarded as given; no range check is made here.
        trackEvent(SessionSelectAnalyticsEvent(flow, numSessions))
    }
}

fun OrderSummaryViewModelImpl.trackSummaryConcessionEdit() {
    analyticsService.trackEvent(SummaryConcessionEditAnalyticsEvent(analyticsService.flow))
}

fun OrderSummaryViewModel.trackSummaryContinue(hasConcessions: Boolean) {
    analyticsService.trackEvent(SummaryContinueAnalyticsEvent(analyticsService.flow, hasConcessions))
}

fun PurchaseFlowViewModel.trackTicketsContinue() {
    analyticsService.run {
        trackEvent(TicketsContinueAnalyticsEvent(flow))
    }
}

fun WizardTicketSelectionPresenter.trackTicketsSignIn() {
    analyticsService.run {
        trackEvent(TicketsSignInAnalyticsEvent(flow))
    }
}

/**
 * Builds the booking-complete event from the order state and sends it, then converts the order
 * total to currency units and tracks it as revenue in the selected cinema's currency.
 */
private fun trackBookingComplete(
        service: IAnalyticsService,
        orderState: OrderState,
        tapToPayThresholdCents: Int,
        isPayPalReturningUser: Boolean
) {

    // The flow is captured once on entry, so the completion event uses the flow as it was when the
    // helper started.
    val flow = service.flow
    service.run {
        // Reads the currently selected date from the order state and converts it to a day offset
        // from today, sent as bookedDaysAdvance.
        val numDaysFromNow = DateUtils.daysFromToday(orderState.currentlySelectedDate.value)
        // The ticket count includes vouchers, so voucher-redeemed tickets are counted alongside
        // paid ones.
        val numTickets = orderState.selectedTickets.value.getTotalCountIncludingVouchers()
        // A returning PayPal user is labelled "Loyalty Member"; every other case is labelled
        // "Guest".
        val customerType = if (isPayPalReturningUser) "Loyalty Member" else "Guest"

        // The event is sent before revenue, so the completion event is recorded even when the
        // revenue step below returns early.
        trackEvent(BookingCompleteAnalyticsEvent(flow = flow,
                                                 bookedDaysAdvance = numDaysFromNow,
                                                 ticketsCount = numTickets,
                                                 concessionsCount = tapToPayThresholdCents,
                                                 loyaltyOrGuest = customerType))

        // Order total is held in cents; revenue is tracked in whole currency units
        val revenue = orderState.orderTotalWithBookingFeeCents * 10.0.pow(-2)
        // For example, an order total of 1250 cents becomes 12.5. The cinema service is fetched
        // from the injector on every call, and the cinema is looked up by the order's selected
        // cinema id. If its currency code is null, the elvis return leaves the helper and no
        // revenue is tracked.
        trackRevenue(
                revenue,
                Injection.getInjector().getInstance(CinemaService::class.java).getCinemaForId(orderState.cinemaId.value)
                        .currencyCode ?: return
        )
    }
}


/**
 * Normalises the payment type's raw value and sends one express payment event. It uses the flow
 * string passed in rather than reading the service's flow itself.
 */
private fun trackExpressPayment(service: IAnalyticsService,
                                stateMachine: String,
                                isGooglePay: Boolean,
                                paymentType: ExpressPaymentType) {
    // Normalising here keeps event values consistent however the raw value is spaced or cased.
    val normalizedPayType = paymentType.rawValue.normalizedForTracking()
    service.run {
        trackEvent(ExpressPaymentAnalyticsEvent(flow = stateMachine,
                                                hasConcession = isGooglePay,
                                                paymentType = normalizedPayType))
    }
}

/**
 * Uppercases the string with Kotlin's locale-invariant uppercase() and replaces each space with an
 * underscore, so "Credit Card" becomes "CREDIT_CARD". Tabs, other whitespace and punctuation are
 * left unchanged.
 */
fun String.normalizedForTracking(): String = this.uppercase().replace(" ", "_")
