/*
 * Drives the app end to end under Robolectric through AppHost. Each test boots the home screen and
 * acts on real views, then checks either what the back end received or what the screen shows. The
 * feedback-form test counts "feedback" requests before and after, which proves an empty submit
 * sends nothing. The analytics test wraps the injected analytics service in a dynamic proxy that
 * records each feedback event before handing the call on. The help test books a session through
 * the app's services, fixes Joda's clock just before the show, and restores the clock in a finally
 * block.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.inject.Injector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.VistaFirebaseMessagingService;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.jdeferred.Promise;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.Single;
import unnamed.CardDetails;

/** The app-wide jobs: feedback from the menu drawer, getting help at a booking's seat, in-app push. */
public class FeedbackAndHelpTest extends AppTest {

    @Test
    public void anEmptyFeedbackFormShowsItsErrorsAndSendsNothingAFilledOneIsSent() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        // The drawer is found by its type among the shown views, not by an id.
        DrawerLayout drawer = (DrawerLayout) AppHost.find(home.getWindow().getDecorView(), v -> v.isShown() && v instanceof DrawerLayout);
        // Passing false opens the drawer without animation, so one idle of the main looper is
        // enough for its entries to show and be found.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is found by its label; the click on the next line goes to the label's parent
        // row, not to the label itself.
        View entry = AppHost.find(drawer, v -> v.isShown() && v instanceof TextView && "Leave feedback".contentEquals(((TextView) v).getText()));
        ((View) entry.getParent()).performClick();
        Activity feedback = AppHost.follow(home, 10_000);
        AdvancedSpinner cinemas = feedback.findViewById(R.id.spinner_cinema);
        // Waits until the cinema spinner has more than two entries, so the item at position 1 that
        // is picked later exists once the list has loaded.
        AppHost.runUntil(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 2, 10_000);
        View root = feedback.getWindow().getDecorView();
        // Baseline count of feedback requests the back end already holds; later checks compare
        // against this number, not against zero.
        int sent = AppHost.backend().received("feedback").size();

        feedback.findViewById(R.id.button_submit).performClick();
        // The condition is never true, so runUntil runs the app for its whole limit, which gives
        // validation time to show its errors.
        AppHost.runUntil(() -> false, 500);
        List<String> texts = AppHost.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Please enter your email address", "Please enter a message", "Please select a cinema")));
        // An unchanged count proves the invalid form was not sent.
        assertEquals(sent, AppHost.backend().received("feedback").size());

        ((EditText) AppHost.find(root, v -> v instanceof EditText && v.isShown())).setText("ann@example.com");
        ((EditText) feedback.findViewById(R.id.edit_text_message)).setText("The seats were comfy.");
        // Clicking the spinner opens its dialog, and the dialog's list view is used to pick an
        // item.
        cinemas.performClick();
        ListView options = cinemas.mDialog.getListView();
        // performItemClick needs a row view, so the adapter builds one for position 1; the
        // position is also passed as the id.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        feedback.findViewById(R.id.button_submit).performClick();
        // Waits for the count to rise past the baseline; the next assertion then requires exactly
        // one new request.
        AppHost.runUntil(() -> AppHost.backend().received("feedback").size() > sent, 10_000);
        List<String> received = AppHost.backend().received("feedback");
        assertEquals(sent + 1, received.size());
        String body = received.get(sent);
        assertTrue(body, body.contains("ann@example.com") && body.contains("The seats were comfy.") && body.contains("Harbour Lights"));
    }

    @Test
    public void eachAnswerToTheFeedbackPromptAfterAnOrderIsSentToAnalytics() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injector app = Injection.getInjector();
        // The app's analytics service, with the events handed to it noted on the way.
        IAnalyticsService service = app.getInstance(IAnalyticsService.class);
        List<String> sent = new ArrayList<>();
        // Every call goes on to the real service through method.invoke. trackEvent first records
        // the event's FeedbackEvent and FeedbackPromptType properties joined by a space, for
        // example "Prompt OrderCompletionPrompt".
        IAnalyticsService analytics = (IAnalyticsService) Proxy.newProxyInstance(IAnalyticsService.class.getClassLoader(), new Class<?>[]{IAnalyticsService.class}, (proxy, method, args) -> {
            if (method.getName().equals("trackEvent")) {
                Map<String, Object> properties = ((VistaAnalyticsEvent) args[0]).getProperties();
                sent.add(properties.get("FeedbackEvent") + " " + properties.get("FeedbackPromptType"));
            }
            // Delegating keeps the app's real analytics behaviour, so the proxy only observes
            // calls.
            return method.invoke(service, args);
        });
        FeedbackService feedbackService = app.getInstance(FeedbackService.class);

        // Enjoying the app, no store review; the reminder then shown is acknowledged.
        FeedbackPromptView enjoying = prompt(home, analytics, feedbackService);
        enjoying.binding.positiveButton.performClick();
        enjoying.binding.negativeButton.performClick();
        enjoying.binding.positiveButton.performClick();
        // Not enjoying it, no feedback.
        FeedbackPromptView notEnjoying = prompt(home, analytics, feedbackService);
        notEnjoying.binding.negativeButton.performClick();
        notEnjoying.binding.negativeButton.performClick();

        List<String> expected = new ArrayList<>();
        // Each prompt contributes Prompt first and then one event per answer. The acknowledgement
        // click on the reminder adds no event, so six entries are expected, in this order.
        for (String event : List.of("Prompt", "isEnjoyingApp", "declineAppStoreFeedback", "Prompt", "isNotEnjoyingApp", "declineEmailFeedback")) {
            expected.add(event + " OrderCompletionPrompt");
        }
        // Comparing whole lists checks order as well as count, so an extra, missing or reordered
        // event fails the test.
        assertEquals(expected, sent);
    }

    /** The feedback prompt as the booking page shows it after an order, in a container of the screen. */
    private static FeedbackPromptView prompt(Activity host, IAnalyticsService analytics, FeedbackService feedbackService) {
        FeedbackPromptView view = new FeedbackPromptView(host);
        // The throwaway FrameLayout gives the view a parent, as the booking page does; the
        // container itself is never added to the activity.
        new FrameLayout(host).addView(view);
        // The analytics proxy is passed in, so every event the prompt raises goes through the
        // recorder. The last two arguments are passed as they stand.
        view.setViewModel(new FeedbackPromptViewModel(Injection.getInjector().getInstance(StringResources.class), feedbackService, analytics, view,
                new FeedbackNavigatorImpl(host), null, true));
        return view;
    }

    @Test
    public void aPushThatArrivesWhileTheAppIsOpenShowsOnTheOpenScreenAndOpensItsFilm() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        // Robolectric builds and creates the messaging service instead of the system starting it;
        // the test then calls it directly, the way a delivered message would arrive.
        VistaFirebaseMessagingService messaging = Robolectric.buildService(VistaFirebaseMessagingService.class).create().get();
        // The message carries only data fields, so the app itself decides how to present it.
        messaging.onMessageReceived(new RemoteMessage.Builder("cinema@fcm.googleapis.com").addData("action", "movie")
                .addData("actionarg", "HO00000101").addData("body", "The Long Tide opens tonight").addData("msgid", "77").build());
        View root = home.getWindow().getDecorView();
        // Waits for the message body to appear on the home screen that is already open.
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("The Long Tide opens tonight"), 5_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(List.of("The Long Tide opens tonight", "View film")));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // No system notification is posted while the app is open; the message appears in the app
        // only.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Tapping the in-app "View film" button starts the film's screen, which follow then takes
        // from the home activity.
        AppHost.find(root, v -> v.isShown() && v instanceof TextView && "View film".contentEquals(((TextView) v).getText())).performClick();
        Activity film = AppHost.follow(home, 10_000);
        String synopsis = "A lighthouse keeper and a storm that will not pass.";
        // Waits for the film's synopsis, which shows that the screen loaded the film named in
        // actionarg.
        AppHost.runUntil(() -> AppHost.visibleTexts(film.getWindow().getDecorView()).contains(synopsis), 10_000);
        assertTrue(AppHost.visibleTexts(film.getWindow().getDecorView()).toString(), AppHost.visibleTexts(film.getWindow().getDecorView()).contains(synopsis));
    }

    @Test
    public void getHelpListsItsMethodsAndSendsTheRequestWithTheSeat() throws Exception {
        // The cinema picks the seats for the tickets, so the booking holds seats.
        AppHost.setting("mobile_autoSeatSelection", "AUTO");
        Activity home = AppHost.bootToHomeScreen();
        // The booking is made through services, not screens, so it already exists when the booking
        // screen opens.
        Booking booking = bookFirstSession(home);
        // The phone's clock stands ten minutes before the show, when a booking may ask for help.
        DateTimeUtils.setCurrentMillisFixed(booking.sessions.get(0).showtime.minusMinutes(10).getMillis());
        // The finally block restores the system clock even when an assertion fails, so the fixed
        // time cannot leak into other tests.
        try {
            Activity details = AppHost.openBooking(home, booking.vistaBookingId);
            // A one-element array lets the lambda store the view it finds, because a lambda can
            // capture only effectively final locals.
            View[] getHelp = new View[1];
            // Matches only a shown, clickable view whose visible texts are exactly ["Get help"],
            // so a container that also holds other texts does not match.
            AppHost.runUntil(() -> (getHelp[0] = AppHost.find(details.getWindow().getDecorView(),
                    v -> v.isShown() && v.isClickable() && AppHost.visibleTexts(v).equals(List.of("Get help")))) != null, 10_000);
            // If the wait ran out, getHelp[0] is null and the screen's texts become the failure
            // message.
            assertNotNull(AppHost.visibleTexts(details.getWindow().getDecorView()).toString(), getHelp[0]);
            getHelp[0].performClick();
            Activity help = AppHost.follow(details, 10_000);
            RecyclerView methods = help.findViewById(R.id.help_methods);
            // Waits for four rows, the same four methods the next assertion names.
            AppHost.runUntil(() -> methods.getChildCount() == 4, 10_000);
            List<String> texts = AppHost.visibleTexts(methods);
            assertTrue(texts.toString(), texts.containsAll(List.of("Food", "Seat", "Ice", "Condiments")));

            // Baseline count of help requests, so the check below looks for exactly one new
            // request.
            int sent = AppHost.backend().received("help").size();
            methods.getChildAt(1).performClick();
            help.findViewById(R.id.gethelp_button).performClick();
            AppHost.runUntil(() -> AppHost.visibleTexts(help.getWindow().getDecorView()).contains("Help is coming"), 10_000);
            assertTrue(AppHost.visibleTexts(help.getWindow().getDecorView()).contains("Help is coming"));
            List<String> received = AppHost.backend().received("help");
            assertEquals(sent + 1, received.size());
            String request = received.get(sent);
            // The request must carry the booking id, the code, and a JSON seatNumber equal to the
            // label of the first seat in the booking's first session.
            assertTrue(request, request.contains(booking.vistaBookingId) && request.contains("REQHSEAT") && request.contains("\"seatNumber\":\"" + booking.sessions.get(0).getSeats().get(0).getSeatLabel() + "\""));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Books two adult tickets for tomorrow's first session of the first film (on sale whatever the hour), paid by card, through the app's services. */
    private static Booking bookFirstSession(Activity host) throws Exception {
        Injector app = Injection.getInjector();
        GetSessionsRequest request = new GetSessionsRequest();
        request.setCinemaId(new String[]{"0001"});
        request.setFilmId("HO00000101");
        request.setStart(new DateTime().plusDays(1));
        // Takes the first session returned; an empty list fails here with
        // IndexOutOfBoundsException.
        Session session = await(app.getInstance(MobileApi.class).getSessions(request)).get(0);
        OrderState order = app.getInstance(OrderState.class);
        // Cinema, film and session are set on the order state before the ticket list is fetched
        // and the tickets are added.
        order.getCinemaId().setValue(session.getCinemaId());
        order.getFilmId().setValue(session.getFilmId());
        order.getTicketingSessionId().setValue(session.getSessionId());
        // Only the ticket type with code "0001" is added, two of it; if no type matches, no
        // tickets are added.
        for (SessionTicketType type : await(app.getInstance(TicketListRepository.class).getTicketList(session.getSessionId(), session.getCinemaId()))) {
            if ("0001".equals(type.TicketTypeCode)) {
                order.getSelectedTickets().getValue().addTickets(type, 2);
            }
        }
        // Waits for the tickets to be added before the customer details and payment are set up.
        await(app.getInstance(ITicketingService.class).addTickets());
        app.getInstance(ICustomerService.class).updateCustomerDetails(new Customer("Ann", "Lee", "ann@example.com", "0211234567", null));

        PaymentOptionsListViewModel options = app.getInstance(PaymentOptionsListViewModel.class);
        options.create((AppCompatActivity) host, null);
        // Waits until the payment form has finished preparing, because its row models are read
        // next.
        AppHost.runUntil(() -> !options.getPaymentFormIsPreparing().get(), 5_000);
        // Every credit-card row is selected and filled; if there are several, each is selected in
        // turn and the last one stays selected.
        for (Object row : options.getRowModels()) {
            if (row instanceof ICreditCardPaymentOptionViewModel) {
                ICreditCardPaymentOptionViewModel card = (ICreditCardPaymentOptionViewModel) row;
                card.select();
                card.getCard().set(new CardDetails("4111111111111111", 12, 2099, "123"));
                card.getCardHolder().set("Ann Lee");
            }
        }
        options.payNow();
        // A stored booking is the sign that payment finished. The first stored booking is
        // returned, which relies on storage being empty before this call.
        AppHost.runUntil(() -> !app.getInstance(BookingsRepository.class).getBookingsFromStorage(null).isEmpty(), 15_000);
        return app.getInstance(BookingsRepository.class).getBookingsFromStorage(null).get(0);
    }

    /**
     * The done value goes into a synchronized list because the callback may run on another thread.
     * The wait ends once the promise is no longer pending; if the promise was rejected, the list
     * is empty and get(0) throws.
     */
    private static <T> T await(Promise<T, ?, ?> promise) throws Exception {
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        promise.done(done::add);
        AppHost.runUntil(() -> !promise.isPending(), 15_000);
        return done.get(0);
    }

    /**
     * Waits for a value rather than for the promise to settle. An error is only printed, so no
     * value arrives and get(0) cannot succeed.
     */
    private static <T> T await(Single<T> single) throws Exception {
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        single.subscribe(done::add, Throwable::printStackTrace);
        AppHost.runUntil(() -> !done.isEmpty(), 15_000);
        return done.get(0);
    }
}
