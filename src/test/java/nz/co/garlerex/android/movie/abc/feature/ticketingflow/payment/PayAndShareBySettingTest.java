/*
 * Robolectric tests that switch payment and sharing features on through back-end settings, boot
 * the app to its payment options and drive each feature until a booking exists or the order is
 * shown to stay open. Each test sets its settings, and installs a browser where one is needed,
 * before `bootToHomeScreen`, so the app sees them at start-up. Screens the flow launches are not
 * opened by Robolectric itself: `openOver` and `backTo` play Android's part by pausing the flow,
 * opening the launched screen, returning its result and resuming the flow. Provider pages are
 * reached over real HTTP through `http`. Outcomes are read back from the stored bookings and from
 * the payment options view model.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.awaitTouchable;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.optionRow;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.payOnScreen;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.tapOption;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.tapPay;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.toPaymentOptions;
import static nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens.touchable;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

/**
 * Ways to pay and share that the cinema's settings switch on, each switched on through the back-end's served settings.
 * The JVM's own TLS talks to the points provider's https sign-in (Robolectric's Conscrypt provider can't set up the JDK's TLS).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PayAndShareBySettingTest extends AppTest {

    /** The points provider's sign-in (https), running before the app starts, as the provider's own would. */
    private static String pointsProvider;

    /**
     * Card number that `payOnScreen` enters; it is the same number the web payment page below
     * accepts, while the one with a changed last digit is declined.
     */
    private static final String CARD = "4111111111111111";

    /**
     * Runs once before any test, so every test that builds provider URLs from `pointsProvider`
     * sees the same base address.
     */
    @BeforeClass
    public static void pointsProvider() throws Exception {
        // Only the base address is kept; `toQantasPointsOption` appends the authorize and token
        // paths to it.
        pointsProvider = AppHost.qantasOAuthUrl();
    }

    /**
     * Sharing is switched on by a setting, and an order is paid by card before the booking's
     * toolbar actions are checked.
     */
    @Test
    public void bookingOffersAddToCalendarAndInviteWithItsOwnDetails() throws Exception {
        AppHost.setting("mobile_socialSharingEnabled", "true");
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        // Read after the flow is on payment options, so the session comes from the order the flow
        // now holds; its showtime is the calendar's expected start.
        Session session = orderedSession();
        Booking booking = payOnScreen(flow, CARD);
        assertNotNull(booking);
        // The flow goes on to the new booking, whose toolbar offers both.
        Activity details = flow;
        // One-element arrays let the lambdas passed to `runUntil` hand their result out, since a
        // lambda can only capture effectively final locals.
        Toolbar[] bar = new Toolbar[1];
        // Waits until a shown toolbar has the calendar item, meaning the booking details have
        // replaced the payment screen in the same activity.
        AppHost.runUntil(() -> (bar[0] = (Toolbar) AppHost.find(details.getWindow().getDecorView(), v -> v.isShown() && v instanceof Toolbar
                && ((Toolbar) v).getMenu().findItem(R.id.booking_info_calendar) != null)) != null, 10_000);
        assertTrue(AppHost.visibleTexts(details.getWindow().getDecorView()).contains(booking.vistaBookingId));

        // Granted before tapping the calendar action, so a permission request doesn't come between
        // the tap and the insert intent.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Menu menu = bar[0].getMenu();
        assertNotNull(menu.findItem(R.id.booking_info_invite_a_friend));
        // Clears earlier launches, such as the payment's, so the next started activity read below
        // is the calendar's.
        shadowOf(details).clearNextStartedActivities();
        assertTrue(menu.performIdentifierAction(R.id.booking_info_calendar, 0));
        Intent[] calendar = new Intent[1];
        AppHost.runUntil(() -> (calendar[0] = shadowOf(details).getNextStartedActivity()) != null, 5_000);
        assertEquals(Intent.ACTION_INSERT, calendar[0].getAction());
        // The insert targets the events table, with title, place and start read from the film,
        // cinema and session of the order.
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar[0].getData());
        assertEquals("The Long Tide", calendar[0].getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Harbour Lights", calendar[0].getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(session.getShowtime().getMillis(), calendar[0].getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertTrue(calendar[0].getStringExtra(CalendarContract.Events.DESCRIPTION).contains(booking.vistaBookingId));

        // The invite goes to the apps that share text (here one mail app) with the booking's own invite link.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // A text/plain ACTION_SEND filter gives the chooser exactly one target to put into its
        // inner intent.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(mail, send);
        assertTrue(menu.performIdentifierAction(R.id.booking_info_invite_a_friend, 0));
        Intent[] chooser = new Intent[1];
        AppHost.runUntil(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null, 10_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent invite = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent is addressed to the single mail app registered above.
        assertEquals(mail.getPackageName(), invite.getPackage());
        String text = invite.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("The Long Tide") && text.contains("Harbour Lights"));
        // The booking's first tag must start with "MobileInvite_" and appear in the shared text,
        // which ties the invite link to this booking.
        assertTrue(text, booking.tags[0].startsWith("MobileInvite_") && text.contains(booking.tags[0]));
    }

    @Test
    public void webPaymentPaysOnTheProvidersPageIntoABooking() throws Exception {
        // "WEB" makes the card option pay on a web page; the assert below checks that the card row
        // took this mode.
        AppHost.setting("mobile_paymentMethod", "WEB");
        // Installed before the app boots, because the browser must already be present when the app
        // looks for one.
        installBrowser();
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        tapOption(flow, flow.getString(R.string.credit_card_payment_heading));
        assertTrue(row(options(flow), ICreditCardPaymentOptionViewModel.class).isWebPayment());
        // Bookings stored before paying; `newBooking` later treats any booking whose id is not
        // among these as the new one.
        List<Booking> before = bookings();
        tapPay(flow);

        // The app hands the payment page to its web payment screen, which opens it in the browser.
        Intent[] launch = new Intent[1];
        AppHost.runUntil(() -> (launch[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        // The launched web payment screen is opened over the paused flow; its own first launch is
        // the browser tab.
        ActivityController<WebPaymentActivity> web = openOver(flow, WebPaymentActivity.class, launch[0]);
        Intent[] tab = new Intent[1];
        AppHost.runUntil(() -> (tab[0] = shadowOf(web.get()).getNextStartedActivity()) != null, 5_000);
        assertEquals(Intent.ACTION_VIEW, tab[0].getAction());
        // A VIEW intent carrying a Custom Tabs session extra shows the page went to the Custom
        // Tabs browser installed above.
        assertTrue(tab[0].hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // On the page the user enters a card: one failing its check digit is declined there, then a good one pays.
        String page = tab[0].getDataString();
        // The page is fetched directly; it must carry the card-number form field before the form
        // is posted.
        assertTrue(http("GET", page, null).contains("cardNumber"));
        // A card number with a wrong final digit gets the page's error text and creates no
        // booking.
        assertTrue(http("POST", page, "cardNumber=4111111111111112&expiryMonth=12&expiryYear=2099&cvc=123").contains("Invalid card number"));
        assertNull(newBooking(before));
        // A good card gets a 302 whose Location is the app's callback address; `http` returns that
        // address instead of following it.
        String back = http("POST", page, "cardNumber=4111111111111111&expiryMonth=12&expiryYear=2099&cvc=123");
        assertTrue(back, back.startsWith("exampleapp://webpayment.example/callback?result=success"));

        // The browser hands the return address back to the app, which finishes the order into a booking.
        web.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        assertTrue(web.get().isFinishing());
        // The finished screen's result reaches the flow, which then completes the order; this can
        // take a while, hence the 15 second wait.
        backTo(flow, launch[0], web);
        AppHost.runUntil(() -> newBooking(before) != null, 15_000);
        Booking booking = newBooking(before);
        assertNotNull(booking);
        // The booking's value equals the order total, 3850 cents by this expression; the Braintree
        // test checks the same figure as the total including fee.
        assertEquals(2 * 1850 + 150, booking.totalPurchaseValueCents);
    }

    @Test
    public void cancelledBraintreeSheetLeavesTheOrderUnpaidAndTheOptionsShown() throws Exception {
        // Braintree is switched on, and its option is picked by the payment options page title
        // string.
        AppHost.setting("mobile_braintreeEnabled", "true");
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        String braintree = flow.getString(R.string.payment_options_page_title);
        tapOption(flow, braintree);
        List<Booking> before = bookings();
        tapPay(flow);

        // The app opens Braintree's payment sheet with the back-end's client token; the sheet closes as cancelled.
        Intent[] sheet = new Intent[1];
        AppHost.runUntil(() -> (sheet[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        // The token passed to the drop-in sheet comes from the back-end; only its prefix is
        // checked.
        assertTrue(sheet[0].getStringExtra(DropInRequest.EXTRA_CLIENT_TOKEN).startsWith("pat"));
        // The test relies on the drop-in screen finishing as soon as it is set up, which the flow
        // receives as a cancelled sheet.
        ActivityController<DropInActivity> dropIn = openOver(flow, DropInActivity.class, sheet[0]);
        assertTrue(dropIn.get().isFinishing());
        backTo(flow, sheet[0], dropIn);
        awaitTouchable(flow);

        assertNull(newBooking(before));
        // A cancelled sheet must leave no approved partial payments and the full 3850-cent total,
        // so nothing of the order was paid.
        assertTrue(options(flow).getApprovedPartialPaymentMethods().isEmpty());
        assertEquals(2 * 1850 + 150, Injection.getInjector().getInstance(OrderPricing.class).getOrderTotalInCentsIncludingFee());
        // The option row still exists, and the card payment after it shows the order can still be
        // paid.
        assertNotNull(optionRow(flow, braintree));
        // The order is still open: a card pays it.
        assertNotNull(payOnScreen(flow, CARD));
    }

    @Test
    public void masterpassPaysOnTheProvidersPageAfterAReturnWithoutPaying() throws Exception {
        // The provider-page payment option is switched on by this setting and picked by its
        // heading string.
        AppHost.setting("mobile_masterpassEnabled", "true");
        // Before the app starts: the app asks once whether a Custom Tabs browser is there and keeps the answer.
        installBrowser();
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        tapOption(flow, flow.getString(R.string.masterpass_heading));
        List<Booking> before = bookings();

        // The user comes back from the provider's page without paying: the order stays open.
        tapPay(flow);
        Intent[] launch = new Intent[1];
        AppHost.runUntil(() -> (launch[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        ActivityController<WebPaymentActivity> web = openOver(flow, WebPaymentActivity.class, launch[0]);
        // Waits only until the browser tab is launched; the page is not visited in this first
        // attempt.
        AppHost.runUntil(() -> shadowOf(web.get()).getNextStartedActivity() != null, 5_000);
        // Pausing and resuming with no callback intent is a return from the browser without
        // paying; the screen must finish on it.
        web.pause().resume();
        assertTrue(web.get().isFinishing());
        backTo(flow, launch[0], web);
        awaitTouchable(flow);
        // No booking after the unpaid return, so the second tap below pays the same open order.
        assertNull(newBooking(before));

        // Paid on the page, the return address finishes the order into a booking.
        tapPay(flow);
        // The launch array is reused: the second tap starts a new web payment screen, which is
        // opened separately as `again`.
        AppHost.runUntil(() -> (launch[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        ActivityController<WebPaymentActivity> again = openOver(flow, WebPaymentActivity.class, launch[0]);
        Intent[] tab = new Intent[1];
        AppHost.runUntil(() -> (tab[0] = shadowOf(again.get()).getNextStartedActivity()) != null, 5_000);
        String back = http("POST", tab[0].getDataString(), "cardNumber=5555555555554444&expiryMonth=12&expiryYear=2099&cvc=123");
        // This provider's callback has a different host and path than the web card payment's, so
        // only its prefix is checked.
        assertTrue(back, back.startsWith("exampleapp://webpayment/callback?"));
        again.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        // Unlike the first attempt, a callback intent was delivered before returning, so the flow
        // gets a paid result.
        backTo(flow, launch[0], again);
        AppHost.runUntil(() -> newBooking(before) != null, 15_000);
        Booking booking = newBooking(before);
        assertNotNull(booking);
        assertEquals(2 * 1850 + 150, booking.totalPurchaseValueCents);
    }

    /** Points payment switched on with the points provider's stand-in; the payment options open on its option. */
    private FragmentActivity toQantasPointsOption() throws Exception {
        AppHost.setting("mobile_qantasPaymentEnabled", "true");
        AppHost.setting("mobile_qantasPaymentClientId", "cinema-app");
        // The authorize and token URLs share the base address read in `pointsProvider()`, so the
        // sign-in page and the token exchange reach the same server.
        AppHost.setting("mobile_qantasPaymentAuthUrl", pointsProvider + "/oauth/authorize");
        AppHost.setting("mobile_qantasPaymentTokenUrl", pointsProvider + "/oauth/token");
        installBrowser();
        FragmentActivity flow = toPaymentOptions(AppHost.bootToHomeScreen());
        tapOption(flow, flow.getString(R.string.qantas_points_payment_heading));
        return flow;
    }

    @Test
    public void qantasPointsPayPartOfAnOrderAfterSignInAndTooFewAreRefused() throws Exception {
        // Two sign-ins follow in one flow: a refused one, then one that pays part of the order.
        FragmentActivity flow = toQantasPointsOption();

        // A member whose 300 points are worth less than the provider's minimum signs in: refused with the alert.
        tapPay(flow);
        // Member "1900002" holds 300 points, which is too few, so the app must show the
        // insufficient-balance alert rather than the points sheet.
        signInToPoints(flow, "1900002");
        String refused = flow.getString(R.string.qantas_points_insufficient_balance_message);
        // Waits both for the alert's text and for the flow to take touches again, so the OK tap
        // below reaches a settled screen.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(refused)
                && touchable(flow), 15_000);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(alert).contains(refused));
        // Closes the alert by its OK button, found by its text.
        AppHost.find(alert, v -> v.isShown() && v instanceof TextView && flow.getString(R.string.ok).contentEquals(((TextView) v).getText())).performClick();
        // A refused sign-in adds no partial payment.
        assertTrue(options(flow).getApprovedPartialPaymentMethods().isEmpty());

        // A member with 2,000 points signs in: the points sheet offers the whole balance; 1,500 points pay 15.00 of the order.
        tapPay(flow);
        // Member "1900001" holds 2,000 points, and the sheet tagged "QANTAS_POINTS" opens once its
        // view exists.
        signInToPoints(flow, "1900001");
        Fragment[] sheet = new Fragment[1];
        AppHost.runUntil(() -> (sheet[0] = flow.getSupportFragmentManager().findFragmentByTag("QANTAS_POINTS")) != null && sheet[0].getView() != null, 15_000);
        EditText points = sheet[0].getView().findViewById(R.id.etCurrentPoints);
        // The field is filled with the whole balance, formatted with a grouping comma under the
        // default locale.
        assertEquals("2,000", points.getText().toString());
        points.setText("1500");
        sheet[0].getView().findViewById(R.id.btnSubmit).performClick();
        AppHost.runUntil(() -> !options(flow).getApprovedPartialPaymentMethods().isEmpty() && touchable(flow), 15_000);
        assertEquals(1, options(flow).getApprovedPartialPaymentMethods().size());
        // 1500 points entered become a 1500-cent partial payment, 15.00, leaving 2350 of the
        // 3850-cent total for the card.
        assertEquals(1500, options(flow).getApprovedPartialPaymentMethods().get(0).getAmountInCents());

        // The card pays the rest, and the order becomes a booking paid with both.
        Booking booking = payOnScreen(flow, CARD);
        assertNotNull(booking);
        // The booking's value is the whole 3850 cents, so points and card together paid the order.
        assertEquals(2 * 1850 + 150, booking.totalPurchaseValueCents);
    }

    @Test
    public void qantasPointsPayOnAPhoneWhoseLanguageGroupsThousandsWithADot() throws Exception {
        FragmentActivity flow = toQantasPointsOption();
        // Saved so the `finally` block puts back the JVM default locale, which would otherwise
        // leak into later tests.
        Locale phone = Locale.getDefault();
        try {
            // German groups thousands with a dot, so the sheet's pre-filled balance is shown as
            // "2.000".
            Locale.setDefault(Locale.GERMANY);
            // The member with 2,000 points takes the whole balance the points sheet offers: 20.00 of the order.
            tapPay(flow);
            signInToPoints(flow, "1900001");
            Fragment[] sheet = new Fragment[1];
            AppHost.runUntil(() -> (sheet[0] = flow.getSupportFragmentManager().findFragmentByTag("QANTAS_POINTS")) != null && sheet[0].getView() != null, 15_000);
            // The pre-filled balance is submitted unchanged, so the app must parse its own
            // dot-grouped text.
            sheet[0].getView().findViewById(R.id.btnSubmit).performClick();
            AppHost.runUntil(() -> !options(flow).getApprovedPartialPaymentMethods().isEmpty() && touchable(flow), 15_000);
            assertEquals(1, options(flow).getApprovedPartialPaymentMethods().size());
            // 2000 cents means "2.000" was read as two thousand, not as a decimal two.
            assertEquals(2000, options(flow).getApprovedPartialPaymentMethods().get(0).getAmountInCents());
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void qantasPointsChosenAfterThePhoneTurnsPayPartOfTheOrder() throws Exception {
        FragmentActivity flow = toQantasPointsOption();
        tapPay(flow);
        signInToPoints(flow, "1900001");
        // Waits for the points sheet to have a view, so the recreation below happens with it open.
        AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag("QANTAS_POINTS") != null
                && flow.getSupportFragmentManager().findFragmentByTag("QANTAS_POINTS").getView() != null, 15_000);

        // The phone turns with the points sheet open: Android recreates the flow, sheet and all.
        FragmentActivity[] turned = new FragmentActivity[1];
        // Only `onActivityCreated` matters: it captures the new activity that `recreate` builds,
        // since `flow` keeps pointing at the old one.
        Application.ActivityLifecycleCallbacks created = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { turned[0] = (FragmentActivity) a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        flow.getApplication().registerActivityLifecycleCallbacks(created);
        // Recreation goes through the same path as a rotation: the activity is destroyed and
        // rebuilt, and its fragments come back from saved state.
        flow.recreate();
        Fragment[] sheet = new Fragment[1];
        // The restored sheet is looked up in the new activity's fragment manager; the callback is
        // removed afterwards so later activities are not captured.
        AppHost.runUntil(() -> turned[0] != null && (sheet[0] = turned[0].getSupportFragmentManager().findFragmentByTag("QANTAS_POINTS")) != null
                && sheet[0].getView() != null, 15_000);
        flow.getApplication().unregisterActivityLifecycleCallbacks(created);

        sheet[0].getView().findViewById(R.id.btnSubmit).performClick();
        // The partial payment must land in the recreated flow's view model, which shows the
        // restored sheet submits into the live screen.
        AppHost.runUntil(() -> !options(turned[0]).getApprovedPartialPaymentMethods().isEmpty(), 15_000);
        assertEquals(1, options(turned[0]).getApprovedPartialPaymentMethods().size());
        // The whole 2,000-point balance gives 2000 cents, as in the locale test.
        assertEquals(2000, options(turned[0]).getApprovedPartialPaymentMethods().get(0).getAmountInCents());
    }

    /** The user signs in on the points provider's page, which the app opened in the browser from the flow; the browser hands the app the redirect. */
    private static void signInToPoints(Activity flow, String memberNumber) throws Exception {
        Intent[] launch = new Intent[1];
        AppHost.runUntil(() -> (launch[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        ActivityController<AuthorizationManagementActivity> auth = openOver(flow, AuthorizationManagementActivity.class, launch[0]);
        Intent[] tab = new Intent[1];
        // The sign-in screen's own first launch is the browser tab with the provider's page.
        AppHost.runUntil(() -> (tab[0] = shadowOf(auth.get()).getNextStartedActivity()) != null, 5_000);
        String page = tab[0].getDataString();
        // A GET must show the member-number field before the form is posted.
        assertTrue(page, http("GET", page, null).contains("memberNumber"));
        String back = http("POST", page, "memberNumber=" + memberNumber + "&pin=4321");
        // A 302 to the app's redirect scheme with a code is the success answer; any other reply
        // fails here with the reply as the message.
        assertTrue(back, back.startsWith("com.example.movieapp://oauthredirect?code="));
        // Only created: the receiver reads the redirect and starts the sign-in screen again, and
        // that started intent is taken below.
        ActivityController<RedirectUriReceiverActivity> receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(back))).create();
        // The intent is delivered between pause and resume, as when the browser brings the sign-in
        // screen back; the screen must then finish.
        auth.pause().newIntent(shadowOf(receiver.get()).getNextStartedActivity()).resume();
        assertTrue(auth.get().isFinishing());
        // Destroyed before returning to the flow, so no extra activity outlives the sign-in.
        receiver.destroy();
        backTo(flow, launch[0], auth);
    }

    /** Android opens the screen the app launched over the flow, which it pauses; the opened screen. */
    private static <T extends Activity> ActivityController<T> openOver(Activity flow, Class<T> screen, Intent launch) {
        // The flow is paused before the new screen is set up, matching Android's order when one
        // activity starts another over it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(flow);
        // `setup()` takes the new screen through create, start and resume, so screens that finish
        // at once are already finishing when it returns.
        return Robolectric.buildActivity(screen, launch).setup();
    }

    /** The opened screen has finished: Android pauses it, brings the flow back with its result, then destroys it. */
    private static void backTo(Activity flow, Intent launch, ActivityController<?> finished) {
        // The finished screen is paused first, then its result code and intent go to the flow,
        // matched to the launch intent.
        finished.pause();
        shadowOf(flow).receiveResult(launch, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        // The flow resumes only after it has the result, and the finished screen is stopped and
        // destroyed last.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(flow);
        finished.stop().destroy();
    }

    /** A browser that shows pages in Custom Tabs, installed on the device as its own would be (before the app starts). */
    private static void installBrowser() {
        Application host = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, view);
        // Signed, as an installed app is.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(browser.getPackageName()).signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        // Binding to the Custom Tabs action in the browser's package returns the binder of a
        // `BrowserTabs` instance.
        Intent bind = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(tabs.getPackageName());
        shadowOf(host.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(host.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        shadowOf(host).setComponentNameAndServiceForBindServiceForIntent(bind, tabs, new BrowserTabs().onBind(bind));
    }

    /**
     * Custom Tabs service that accepts warm-up, new sessions and pre-launch hints, and refuses
     * every other request; no real browser is needed behind it.
     */
    private static class BrowserTabs extends CustomTabsService {
        @Override protected boolean warmup(long flags) { return true; }
        @Override protected boolean newSession(CustomTabsSessionToken session) { return true; }
        @Override protected boolean mayLaunchUrl(CustomTabsSessionToken session, Uri url, Bundle extras, List<Bundle> others) { return true; }
        @Override protected Bundle extraCommand(String command, Bundle args) { return null; }
        @Override protected boolean updateVisuals(CustomTabsSessionToken session, Bundle bundle) { return false; }
        @Override protected boolean requestPostMessageChannel(CustomTabsSessionToken session, Uri origin) { return false; }
        @Override protected int postMessage(CustomTabsSessionToken session, String message, Bundle extras) { return RESULT_FAILURE_DISALLOWED; }
        @Override protected boolean validateRelationship(CustomTabsSessionToken session, int relation, Uri origin, Bundle extras) { return false; }
        @Override protected boolean receiveFile(CustomTabsSessionToken session, Uri uri, int purpose, Bundle extras) { return false; }
    }

    /** The page's text, or where it redirects. */
    private static String http(String method, String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 302's target, such as an app callback address, comes
        // back as text instead of being requested.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (form != null) {
            // Only requests with a form body get output, sent as UTF-8 URL-encoded fields.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Only 302 is treated as a redirect; any other code reads the body, and `getInputStream`
        // throws for error codes.
        if (c.getResponseCode() == 302) {
            return c.getHeaderField("Location");
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first row model of the given type in the options list; a missing row fails the
     * test, not a null.
     */
    private static <T> T row(PaymentOptionsListViewModel options, Class<T> type) {
        for (Object row : options.getRowModels()) {
            if (type.isInstance(row)) {
                return type.cast(row);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " among the payment options");
    }

    /** The payment options list's view model, which the flow's payment options screen shows. */
    private static PaymentOptionsListViewModel options(FragmentActivity flow) {
        // Searches breadth-first through nested fragments by appending each fragment's children to
        // the list, because the payment options screen may sit inside another fragment.
        List<Fragment> fragments = new ArrayList<>(flow.getSupportFragmentManager().getFragments());
        // An index loop is used because the list grows during the loop, which an iterator would
        // reject with a concurrent modification error.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof PaymentOptionsFragment) {
                return ((PaymentOptionsFragment) fragments.get(i)).getBinding().getViewModel();
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        // Reached only when no fragment at any depth is a `PaymentOptionsFragment`.
        throw new AssertionError("no payment options screen");
    }

    /** The session of the order that the flow holds, as the back-end lists it. */
    private static Session orderedSession() throws Exception {
        // Queries the back-end for the order's cinema and film, then picks the session whose id
        // matches the order's ticketing session.
        OrderState order = Injection.getInjector().getInstance(OrderState.class);
        GetSessionsRequest request = new GetSessionsRequest();
        request.setCinemaId(new String[]{order.getCinemaId().getValue()});
        request.setFilmId(order.getFilmId().getValue());
        // `await` returns null if the request never resolves, and iterating over null would then
        // throw.
        for (Session session : await(Injection.getInjector().getInstance(MobileApi.class).getSessions(request))) {
            if (session.getSessionId().equals(order.getTicketingSessionId().getValue())) {
                return session;
            }
        }
        throw new AssertionError("no session " + order.getTicketingSessionId().getValue());
    }

    private static List<Booking> bookings() {
        // Read from local storage, so a new booking appears here only after the app has stored it.
        return Injection.getInjector().getInstance(BookingsRepository.class).getBookingsFromStorage(null);
    }

    /**
     * Returns the first stored booking whose booking id is missing from `before`, or null when
     * none is new; ids are compared, not object identity.
     */
    private static Booking newBooking(List<Booking> before) {
        for (Booking booking : bookings()) {
            if (before.stream().noneMatch(b -> b.vistaBookingId.equals(booking.vistaBookingId))) {
                return booking;
            }
        }
        return null;
    }

    private static <T> T await(Promise<T, ?, ?> promise) throws Exception {
        // Synchronized because the done callback may run on another thread than the polling one.
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        promise.done(done::add);
        // Polls until the promise stops pending, whether resolved or rejected, for up to 15
        // seconds.
        AppHost.runUntil(() -> !promise.isPending(), 15_000);
        // Null when the promise ended without a resolved value, for example on rejection.
        return done.isEmpty() ? null : done.get(0);
    }
}
