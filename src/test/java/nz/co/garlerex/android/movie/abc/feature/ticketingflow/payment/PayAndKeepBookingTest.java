/*
 * End-to-end payment tests that boot the app through AppHost and talk to the back-end at
 * AppHost.backendUrl. An order is started either through the app's injected services
 * (orderAdultTickets) or through the screens (PaymentScreens.toPaymentOptions). It is then paid
 * through the options view model (payByCard), by tapping through the screens (payOnScreen), or by
 * raw IPaymentService calls. Results are checked in BookingsRepository storage, on screen, or in
 * the back-end's JSON. Every jdeferred promise is driven by await, which runs the app until the
 * promise settles. AppHost.bootToHomeScreen comes first in each test, because the helpers fetch
 * their services from Injection.getInjector().
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.clickUp;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.logIn;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.payOnScreen;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.text;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.toPaymentOptions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.inject.Injector;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.BookingInfoContentFragment;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.CardDetails;
import unnamed.EmptyPaymentRequest;

/** Pay for tickets by card on the payment options and keep the booking, with its barcode, in Purchases. */
public class PayAndKeepBookingTest extends AppTest {

    /**
     * Card expected to be accepted. Its last four digits give the "**** 1111" rows that the refund
     * and wallet tests look for.
     */
    private static final String GOOD_CARD = "4111111111111111";

    /**
     * The order is made through services and paid through the view model. The test then opens the
     * booking and waits for its barcode image. Tapping the image opens a dialog that must show the
     * booking id.
     */
    @Test
    public void paidOrderIsABookingListedInPurchasesWithItsIdAsBarcode() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        orderAdultTickets(2);
        Booking booking = payByCard(home, GOOD_CARD);
        assertNotNull(booking);

        // The app opens the new booking itself; the test goes to it through Purchases in the menu drawer.
        Activity details = AppHost.openBooking(home, booking.vistaBookingId);
        // A one-element array lets the lambda store the view it finds, because a lambda can only
        // capture effectively final locals.
        View[] barcode = new View[1];
        // The booking page lays out asynchronously, so the test polls until the image both exists
        // and is shown, or the 10_000 limit runs out.
        AppHost.runUntil(() -> (barcode[0] = details.findViewById(R.id.fragment_component_booking_info_booking_barcode_image)) != null
                && barcode[0].isShown(), 10_000);
        assertTrue(AppHost.visibleTexts(details.getWindow().getDecorView()).contains(booking.vistaBookingId));

        barcode[0].performClick();
        // Robolectric only records the activity the click starts. start builds and shows it from
        // that recorded intent.
        Activity dialog = start(shadowOf(details).getNextStartedActivity());
        assertEquals(booking.vistaBookingId, ((TextView) dialog.findViewById(R.id.dialog_booking_barcode_text)).getText().toString());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void theBookingPageChecksItsBookingAgainWhenTheAppComesBackToTheForeground() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        orderAdultTickets(2);
        Booking booking = payByCard(home, GOOD_CARD);
        FragmentActivity details = (FragmentActivity) AppHost.openBooking(home, booking.vistaBookingId);
        Fragment page = null;
        // Searches each top-level fragment's children for a BookingInfoFragment under
        // BookingInfoContentFragment.TAG. The last match is kept.
        for (Fragment content : details.getSupportFragmentManager().getFragments()) {
            if (content.getChildFragmentManager().findFragmentByTag(BookingInfoContentFragment.TAG) instanceof BookingInfoFragment) {
                page = content.getChildFragmentManager().findFragmentByTag(BookingInfoContentFragment.TAG);
            }
        }
        // The same owner and the cached factory return the page's own model instance from its
        // ViewModelStore. The raw Class cast is what the unchecked and rawtypes suppression
        // covers.
        IBookingConfirmationViewModel model = (IBookingConfirmationViewModel) new ViewModelProvider(page, ViewModelUtils.INSTANCE.getCachedViewModelFactory())
                .get((Class) IBookingConfirmationViewModel.class);
        // Idling first lets the page's initial load finish before subscribing. This keeps the
        // later count at exactly the one refresh caused by coming back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Booking> checked = new ArrayList<>();
        model.getRefreshedEvent().subscribe(checked::add);

        // The user leaves the app, each of its shown activities stopping, and comes back to the booking.
        List<Activity> shown = new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED));
        for (Activity activity : shown) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        // A precondition for the return: with every shown activity stopped, Foreground must report
        // the app as in the background.
        assertFalse(Injection.getInjector().getInstance(Foreground.class).isForeground());
        // Restart, start and resume are called in the order Android uses when a stopped activity
        // returns. They are called only on the booking page.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        AppHost.runUntil(() -> !checked.isEmpty(), 10_000);
        // Exactly one refresh is allowed. A second one would mean the page checked the booking
        // more than once on a single return.
        assertEquals(1, checked.size());
        assertEquals(booking.vistaBookingId, checked.get(0).vistaBookingId);
    }

    @Test
    public void paymentOptionsListTheWaysToPayAndACardTappedInPaysIntoABooking() throws Exception {
        // The default order is two adults at $18.50 plus a $1.50 booking fee: 2 × 1850 + 150 =
        // 3850 cents, shown as Checkout $38.50.
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        List<String> rows = AppHost.visibleTexts(flow.getWindow().getDecorView());
        // The list's toString is the failure message, so a failing run prints every visible text.
        assertTrue(rows.toString(), rows.containsAll(List.of("Your details", "Ann Lee", "ann@example.com", "Credit card", "Gift card", "Checkout $38.50")));

        Booking booking = payOnScreen(flow, GOOD_CARD);
        // 3850 cents is the $38.50 shown on the checkout button, with no change made between the
        // screen and the booking.
        assertEquals(3850, booking.totalPurchaseValueCents);
        // The flow goes on to the new booking, with its barcode.
        AppHost.runUntil(() -> flow.findViewById(R.id.fragment_component_booking_info_booking_barcode_image) != null, 10_000);
        assertTrue(flow.findViewById(R.id.fragment_component_booking_info_booking_barcode_image).isShown());
        assertTrue(AppHost.visibleTexts(flow.getWindow().getDecorView()).contains(booking.vistaBookingId));
    }

    @Test
    public void aBookingIsRefundedToTheCardItWasPaidWith() throws Exception {
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        Booking booking = payOnScreen(flow, GOOD_CARD);
        // The booking page that follows payment offers a Refund action. The test waits for it
        // before tapping.
        AppHost.runUntil(() -> text(flow.getWindow().getDecorView(), "Refund") != null, 10_000);
        clickUp(text(flow.getWindow().getDecorView(), "Refund"));
        Activity refund = start(shadowOf(flow).getNextStartedActivity());
        View root = refund.getWindow().getDecorView();
        AppHost.runUntil(() -> text(root, "**** 1111") != null, 10_000);
        // $37.00 is the $38.50 paid less the $1.50 booking fee, which the message says is kept.
        assertTrue(AppHost.visibleTexts(root).containsAll(List.of("Expires Dec/2099", "$37.00", "The booking fee of $1.50 is not refundable.")));

        // Refund order waits for the card to be chosen.
        assertFalse(refund.findViewById(R.id.refund_button).isEnabled());
        clickUp(text(root, "**** 1111"));
        assertTrue(refund.findViewById(R.id.refund_button).isEnabled());
        refund.findViewById(R.id.refund_button).performClick();
        // The refund screen finishes itself once the refund is done. Only then is the back-end
        // queried.
        AppHost.runUntil(refund::isFinishing, 10_000);
        assertTrue(refund.isFinishing());
        // The booking is read back from the back-end's JSON to confirm the refund was recorded
        // there, not just on screen.
        try (InputStream in = new URL(AppHost.backendUrl + "/WSVistaWebClient/api/mobile/v1/bookings/" + booking.vistaBookingId).openStream()) {
            assertTrue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("hasBeenRefunded").getAsBoolean());
        }
    }

    @Test
    public void pointsPayTheirValueOffTheMembersBalanceAndTooFewAreRefused() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injector app = Injection.getInjector();
        // The logged-in member's balance shows as $5.00 on the payment options.
        logIn("alex@example.com", "popcorn1");
        FragmentActivity flow = toPaymentOptions(home);
        View root = flow.getWindow().getDecorView();

        // 500 points are worth $5.00: points for the whole $38.50 are refused.
        Throwable[] failed = new Throwable[1];
        // Asks for the whole 3850 cents in points from the member's loyalty card, more than the
        // $5.00 balance covers.
        LoyaltyPointsPartialPayment tooMany = new LoyaltyPointsPartialPayment();
        tooMany.setAmountInCents(3850);
        tooMany.LoyaltyCardNumber = "9000000001";
        // await returns null when the promise fails and puts the failure in failed[0]. The cast
        // expects the service to fail with a PaymentException.
        assertNull(await(app.getInstance(IPaymentService.class).processPayment(List.of(tooMany.toApiModel())), failed));
        assertEquals(ExtendedResultCode.InsufficientPoints, ((PaymentException) failed[0]).getExtendedResultCode());

        // The points pay their $5.00 part, the card the rest.
        assertTrue(AppHost.visibleTexts(root).contains("Balance: $5.00"));
        // Choosing loyalty points and paying applies the $5.00 of points, so checkout drops from
        // $38.50 to $33.50.
        clickUp(text(root, "Loyalty points"));
        flow.findViewById(R.id.pay_now_button).performClick();
        AppHost.runUntil(() -> text(root, "Checkout $33.50") != null, 10_000);
        Booking booking = payOnScreen(flow, GOOD_CARD);
        // The zero third argument picks the floating-point assertEquals with no tolerance, so the
        // redeemed count must be exactly 500.
        assertEquals(500, booking.loyaltyPointsRedeemed, 0);
        assertEquals(385, booking.loyaltyPointsBalance, 0);
    }

    @Test
    public void aGiftCardPayingPartOfTheOrderStillPaysItAfterThePhoneIsTurned() throws Exception {
        // Three adults at $57.00: the $50.00 gift card pays its part, the card is left $7.00.
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen(), 3, null, "Checkout NZ$57.00");
        PaymentScreens.tapOption(flow, "Gift card");
        ((TextInputLayout) flow.findViewById(R.id.barcode_layout)).getEditText().setText("6000000001");
        PaymentScreens.tapPay(flow);
        AppHost.runUntil(() -> text(flow.getWindow().getDecorView(), "Checkout $7.00") != null, 10_000);

        // Turning the phone makes the screen anew from its saved state.
        flow.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt screen is the resumed activity of the same class that is not the old
        // instance.
        FragmentActivity turned = (FragmentActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(activity -> activity.getClass() == flow.getClass() && activity != flow).findFirst().get();
        AppHost.runUntil(() -> text(turned.getWindow().getDecorView(), "Checkout $7.00") != null, 10_000);
        assertNotNull(AppHost.visibleTexts(turned.getWindow().getDecorView()).toString(), text(turned.getWindow().getDecorView(), "Checkout $7.00"));
        assertNotNull(payOnScreen(turned, GOOD_CARD));
        // A balance of 0 proves the gift card's $50.00 was actually spent, even though the screen
        // was rebuilt between choosing it and paying.
        try (InputStream in = new URL(AppHost.backendUrl + "/WSVistaWebClient/RESTData.svc/gift-cards/balance/6000000001").openStream()) {
            assertEquals(0, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("BalanceInCents").getAsInt());
        }
    }

    @Test
    public void aCardSavedToTheWalletAtPaymentIsListedAndPaysTheNextOrder() throws Exception {
        // The setting is applied before booting, so the app starts with the card wallet enabled.
        AppHost.setting("mobile_cardWalletEnabled", "true");
        Activity home = AppHost.bootToHomeScreen();
        logIn("kim@example.com", "popcorn1");
        FragmentActivity flow = toPaymentOptions(home);
        clickUp(text(flow.getWindow().getDecorView(), "Credit card"));
        // Ticks the option to keep the card before the first payment.
        text(flow.getWindow().getDecorView(), "Save this card").performClick();
        assertNotNull(payOnScreen(flow, GOOD_CARD));

        // The next order lists the saved card, which pays it alone. The first flow is stopped as Android stops what the next covers.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(flow);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(flow);
        // Clears the intents that home has already recorded, so the next navigation follows only
        // the new ones.
        shadowOf(home).clearNextStartedActivities();
        FragmentActivity second = toPaymentOptions(home);
        View root = second.getWindow().getDecorView();
        AppHost.runUntil(() -> text(root, "**** 1111") != null, 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(List.of("Saved cards", "Expires Dec/2099")));
        clickUp(text(root, "**** 1111"));
        BookingsRepository bookings = Injection.getInjector().getInstance(BookingsRepository.class);
        String member = Injection.getInjector().getInstance(LoyaltyService.class).getLoyaltyMemberId();
        // The member's booking count before paying lets the test detect the one new booking the
        // saved card makes.
        int before = bookings.getBookingsFromStorage(member).size();
        // Pay only becomes enabled once the saved card is chosen, so the test waits before
        // clicking.
        AppHost.runUntil(() -> second.findViewById(R.id.pay_now_button).isEnabled(), 5_000);
        second.findViewById(R.id.pay_now_button).performClick();
        AppHost.runUntil(() -> bookings.getBookingsFromStorage(member).size() > before, 15_000);
        assertEquals(before + 1, bookings.getBookingsFromStorage(member).size());

        // The card wallet in the menu drawer lists it.
        shadowOf(home).clearNextStartedActivities();
        // Finds the shown DrawerLayout. Opening it without animation (false) lets a single idle
        // settle it.
        DrawerLayout drawer = (DrawerLayout) AppHost.find(home.getWindow().getDecorView(), v -> v.isShown() && v instanceof DrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.MenuItemCardWallet).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wallet may open as a new activity or inside home. A recorded intent is followed;
        // otherwise home itself is searched.
        Activity wallet = shadowOf(home).peekNextStartedActivity() != null ? AppHost.follow(home, 10_000) : home;
        AppHost.runUntil(() -> text(wallet.getWindow().getDecorView(), "**** 1111") != null, 10_000);
        assertNotNull(text(wallet.getWindow().getDecorView(), "**** 1111"));
    }

    @Test
    public void aVoucherIsListedOnceAndOrderedAtNothingAndARepeatedOrUnknownOneIsRefused() throws Exception {
        // The ticket list shows each voucher taken once, its field cleared, and leaves a refused one in its field.
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen(), 2, null, "Checkout NZ$38.50", "7000000099", "7000000001", "7000000001");
        assertTrue(ShadowToast.showedToast("This voucher is not valid"));
        assertTrue(ShadowToast.showedToast("This voucher has already been added"));
        // The card pays the two adults at $18.50 and the booking fee; the back-end's order holds the voucher's ticket at 0.
        Booking booking = payOnScreen(flow, GOOD_CARD);
        // The voucher adds nothing to the price: 2 × 1850 + 150 = 3850 cents.
        assertEquals(2 * 1850 + 150, booking.totalPurchaseValueCents);
        List<String> tickets = new ArrayList<>();
        try (InputStream in = new URL(AppHost.backendUrl + "/WSVistaWebClient/api/mobile/v1/bookings/" + booking.vistaBookingId).openStream()) {
            for (JsonElement t : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("sessions").get(0).getAsJsonObject().getAsJsonArray("tickets")) {
                // Each ticket becomes "quantity description at price". Sorting then makes the
                // comparison independent of the back-end's order.
                tickets.add(t.getAsJsonObject().get("quantity").getAsInt() + " " + t.getAsJsonObject().get("description").getAsString() + " at " + t.getAsJsonObject().get("priceInCents").getAsInt());
            }
        }
        Collections.sort(tickets);
        assertEquals(List.of("1 Adult voucher at 0", "2 Adult at 1850"), tickets);
    }

    @Test
    public void withPointPaymentOffATicketIsPaidByPointsInThePayWithPointsStep() throws Exception {
        // With point payment off as a payment option, points are spent on a ticket in an earlier
        // step instead.
        AppHost.setting("mobile_loyaltyPointPaymentEnabled", "false");
        Activity home = AppHost.bootToHomeScreen();
        logIn("kim@example.com", "popcorn1");
        // One of the two adults is paid by its 200 points: the card pays the other and the booking fee.
        FragmentActivity flow = toPaymentOptions(home, 2, "Adult", "Continue NZ$38.50");
        AppHost.runUntil(() -> text(flow.getWindow().getDecorView(), "Checkout $20.00") != null, 10_000);
        assertNotNull(text(flow.getWindow().getDecorView(), "Checkout $20.00"));
        Booking booking = payOnScreen(flow, GOOD_CARD);
        assertEquals(200, booking.loyaltyPointsRedeemed, 0);
    }

    @Test
    public void declinedCardOrShortPaymentLeavesTheOrderUnpaid() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        orderAdultTickets(2);
        Injector app = Injection.getInjector();
        // The total that includes the fee is 3850 cents. The short payment below is derived from
        // it.
        long total = app.getInstance(OrderPricing.class).getOrderTotalInCentsIncludingFee();
        assertEquals(2 * 1850 + 150, total);

        // A card number failing its check digit goes to the back-end as the app sends it, and is declined.
        assertNull(payByCard(home, "4111111111111112"));
        // A card payment short of the total, and a payment of nothing, are refused.
        Throwable[] failed = new Throwable[1];
        // One cent short, 3849 of 3850, is declined. This is reported in the main error code
        // rather than the extended one.
        assertNull(await(app.getInstance(IPaymentService.class).processPayment(List.of(card(GOOD_CARD, (int) total - 1))), failed));
        assertEquals(ResultCode.PaymentDeclined, ((PaymentException) failed[0]).getErrorCode());
        // A request carrying no payment is refused as an attempt to leave the booking unpaid.
        assertNull(await(app.getInstance(IPaymentService.class).processPayment(List.of(new EmptyPaymentRequest())), failed));
        assertEquals(ExtendedResultCode.UnpaidBookingsDisallowed, ((PaymentException) failed[0]).getExtendedResultCode());

        // The order is still open: paying its whole total makes the booking.
        Booking booking = payByCard(home, GOOD_CARD);
        // The open order is paid in full at its original total despite the failed attempts before
        // it.
        assertEquals((int) total, booking.totalPurchaseValueCents);
        assertEquals(booking.vistaBookingId, booking.barcode);
    }

    @Test
    public void cancelledOrderIsFreedAndCannotBePaid() throws Exception {
        AppHost.bootToHomeScreen();
        Injector app = Injection.getInjector();
        orderAdultTickets(3);
        // A null failed array means a failure of the cancel is not recorded.
        await(app.getInstance(IRestTicketingApi.class).cancelOrder(), null);

        Throwable[] failed = new Throwable[1];
        // 3 × 1850 + 150 = 5700 cents, the full price of the cancelled order.
        assertNull(await(app.getInstance(IPaymentService.class).processPayment(List.of(card(GOOD_CARD, 3 * 1850 + 150))), failed));
        assertEquals(ExtendedResultCode.InvalidRequestData, ((PaymentException) failed[0]).getExtendedResultCode());
        // The refused payment must leave no booking stored.
        assertTrue(app.getInstance(BookingsRepository.class).getBookingsFromStorage(null).isEmpty());
    }

    /** Starts an order for tomorrow's first session of the first film (on sale whatever the hour) through the app's services. */
    private static void orderAdultTickets(int count) throws Exception {
        Injector app = Injection.getInjector();
        Session session = firstSession();
        OrderState order = app.getInstance(OrderState.class);
        // addTickets takes no arguments, so the session it books is the one set here in OrderState
        // beforehand.
        order.getCinemaId().setValue(session.getCinemaId());
        order.getFilmId().setValue(session.getFilmId());
        order.getTicketingSessionId().setValue(session.getSessionId());
        List<SessionTicketType> types = PaymentScreens.await(app.getInstance(TicketListRepository.class).getTicketList(session.getSessionId(), session.getCinemaId()));
        for (SessionTicketType type : types) {
            // Only the type with code "0001" is added, count times. If no type matches, nothing is
            // added and the addTickets assertion below checks the outcome.
            if ("0001".equals(type.TicketTypeCode)) {
                order.getSelectedTickets().getValue().addTickets(type, count);
            }
        }
        // With no failed array, a failed call yields null and the assertion against TRUE fails.
        assertEquals(Boolean.TRUE, await(app.getInstance(ITicketingService.class).addTickets(), null));
        // These details are what the payment options list under "Your details".
        app.getInstance(ICustomerService.class).updateCustomerDetails(new Customer("Ann", "Lee", "ann@example.com", "0211234567", null));
    }

    /** Pays the whole order with a card on the payment options; the booking, or null when payment failed. */
    private static Booking payByCard(Activity host, String number) throws Exception {
        Injector app = Injection.getInjector();
        PaymentOptionsListViewModel options = app.getInstance(PaymentOptionsListViewModel.class);
        options.create((AppCompatActivity) host, null);
        // The rows are only read once the form has finished preparing.
        AppHost.runUntil(() -> !options.getPaymentFormIsPreparing().get(), 5_000);
        ICreditCardPaymentOptionViewModel card = null;
        // Keeps the last credit card row in the list.
        for (Object row : options.getRowModels()) {
            if (row instanceof ICreditCardPaymentOptionViewModel) {
                card = (ICreditCardPaymentOptionViewModel) row;
            }
        }
        card.select();
        // The 12/2099 expiry is what the wallet and refund rows show as "Expires Dec/2099".
        card.getCard().set(new CardDetails(number, 12, 2099, "123"));
        card.getCardHolder().set("Ann Lee");
        // A snapshot of stored bookings, so the new one can be told apart afterwards.
        List<Booking> before = app.getInstance(BookingsRepository.class).getBookingsFromStorage(null);
        options.payNow();
        // The processing flag clears when payment has ended, whether it succeeded or failed.
        AppHost.runUntil(() -> !options.getPaymentFormIsProcessing().get(), 15_000);
        for (Booking booking : app.getInstance(BookingsRepository.class).getBookingsFromStorage(null)) {
            // The first stored booking whose id is absent from the snapshot is the one this
            // payment made. If there is none, payment failed and null is returned.
            if (before.stream().noneMatch(b -> b.vistaBookingId.equals(booking.vistaBookingId))) {
                return booking;
            }
        }
        return null;
    }

    /**
     * Builds a card payment of exactly the given cents as an API request. The request bypasses the
     * screens so that amounts can be chosen freely.
     */
    private static EmptyPaymentRequest card(String number, int cents) {
        CreditCardPartialPayment payment = new CreditCardPartialPayment(cents);
        payment.CardNumber = number;
        payment.CardExpiryMonth = "12";
        payment.CardExpiryYear = "2099";
        payment.CardCVC = "123";
        return payment.toApiModel();
    }

    private static Session firstSession() throws Exception {
        GetSessionsRequest request = new GetSessionsRequest();
        request.setCinemaId(new String[]{"0001"});
        request.setFilmId("HO00000101");
        request.setStart(new DateTime().plusDays(1));
        // Takes the first session the API returns for cinema "0001" and film "HO00000101" from a
        // day ahead.
        return await(Injection.getInjector().getInstance(MobileApi.class).getSessions(request), null).get(0);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // setup runs create, start and resume, and visible attaches the window, so its views
            // can be found and report as shown.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run until the promise settles; its value, or null with the failure in failed[0]. */
    private static <T> T await(Promise<T, ?, ?> promise, Throwable[] failed) throws Exception {
        // A synchronized list, since the done callback may run on another thread than the polling
        // one.
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        promise.done(done::add).fail(f -> {
            if (failed != null) {
                // A rejection that is not a Throwable is wrapped in an Exception carrying its
                // string form.
                failed[0] = f instanceof Throwable ? (Throwable) f : new Exception(String.valueOf(f));
            }
        });
        AppHost.runUntil(() -> !promise.isPending(), 15_000);
        // Returns the first resolved value. It returns null when the promise failed or resolved
        // with null.
        return done.isEmpty() ? null : done.get(0);
    }
}
