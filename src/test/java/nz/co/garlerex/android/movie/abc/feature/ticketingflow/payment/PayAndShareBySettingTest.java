package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.inject.Injector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;
import org.junit.Test;

import io.reactivex.Single;
import unnamed.CardDetails;

/** Ways to pay and share that the cinema's settings switch on, each switched on through the back-end's served settings. */
public class PayAndShareBySettingTest extends AppTest {

    @Test
    public void bookingOffersAddToCalendarAndInviteWithItsOwnDetails() throws Exception {
        AppHost.setting("mobile_socialSharingEnabled", "true");
        Activity home = AppHost.bootToHomeScreen();
        Session session = orderAdultTickets(2);
        Booking booking = payByCard(home);
        Activity details = openBooking(home, booking);

        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Menu menu = ((Toolbar) AppHost.find(details.getWindow().getDecorView(), v -> v.isShown() && v instanceof Toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.booking_info_invite_a_friend));
        shadowOf(details).clearNextStartedActivities();
        assertTrue(menu.performIdentifierAction(R.id.booking_info_calendar, 0));
        Intent[] calendar = new Intent[1];
        AppHost.runUntil(() -> (calendar[0] = shadowOf(details).getNextStartedActivity()) != null, 5_000);
        assertEquals(Intent.ACTION_INSERT, calendar[0].getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar[0].getData());
        assertEquals("The Long Tide", calendar[0].getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Harbour Lights", calendar[0].getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(session.getShowtime().getMillis(), calendar[0].getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertTrue(calendar[0].getStringExtra(CalendarContract.Events.DESCRIPTION).contains(booking.vistaBookingId));

        // The invite goes to the apps that share text (here one mail app) with the booking's own invite link.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(mail, send);
        assertTrue(menu.performIdentifierAction(R.id.booking_info_invite_a_friend, 0));
        Intent[] chooser = new Intent[1];
        AppHost.runUntil(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null, 10_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent invite = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mail.getPackageName(), invite.getPackage());
        String text = invite.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("The Long Tide") && text.contains("Harbour Lights"));
        assertTrue(text, booking.tags[0].startsWith("MobileInvite_") && text.contains(booking.tags[0]));
    }

    /** Starts an order for two adult tickets to the first session of the first film through the app's services. */
    private static Session orderAdultTickets(int count) throws Exception {
        Injector app = Injection.getInjector();
        GetSessionsRequest request = new GetSessionsRequest();
        request.setCinemaId(new String[]{"0001"});
        request.setFilmId("HO00000101");
        Session session = await(app.getInstance(MobileApi.class).getSessions(request)).get(0);
        OrderState order = app.getInstance(OrderState.class);
        order.getCinemaId().setValue(session.getCinemaId());
        order.getFilmId().setValue(session.getFilmId());
        order.getTicketingSessionId().setValue(session.getSessionId());
        for (SessionTicketType type : await(app.getInstance(TicketListRepository.class).getTicketList(session.getSessionId(), session.getCinemaId()))) {
            if ("0001".equals(type.TicketTypeCode)) {
                order.getSelectedTickets().getValue().addTickets(type, count);
            }
        }
        assertEquals(Boolean.TRUE, await(app.getInstance(ITicketingService.class).addTickets()));
        app.getInstance(ICustomerService.class).updateCustomerDetails(new Customer("Ann", "Lee", "ann@example.com", "0211234567", null));
        return session;
    }

    /** The payment options for the open order, as the payment step shows them. */
    private static PaymentOptionsListViewModel paymentOptions(Activity host) throws Exception {
        PaymentOptionsListViewModel options = Injection.getInjector().getInstance(PaymentOptionsListViewModel.class);
        options.create((AppCompatActivity) host, null);
        AppHost.runUntil(() -> !options.getPaymentFormIsPreparing().get(), 5_000);
        return options;
    }

    private static Booking payByCard(Activity host) throws Exception {
        PaymentOptionsListViewModel options = paymentOptions(host);
        for (Object row : options.getRowModels()) {
            if (row instanceof ICreditCardPaymentOptionViewModel) {
                ICreditCardPaymentOptionViewModel card = (ICreditCardPaymentOptionViewModel) row;
                card.select();
                card.getCard().set(new CardDetails("4111111111111111", 12, 2099, "123"));
                card.getCardHolder().set("Ann Lee");
            }
        }
        options.payNow();
        AppHost.runUntil(() -> !options.getPaymentFormIsProcessing().get(), 15_000);
        return newBooking(List.of());
    }

    private static Booking newBooking(List<Booking> before) {
        for (Booking booking : Injection.getInjector().getInstance(BookingsRepository.class).getBookingsFromStorage(null)) {
            if (before.stream().noneMatch(b -> b.vistaBookingId.equals(booking.vistaBookingId))) {
                return booking;
            }
        }
        return null;
    }

    /** Opens the booking from Purchases in the menu drawer. */
    private static Activity openBooking(Activity home, Booking booking) throws Exception {
        shadowOf(home).clearNextStartedActivities();
        DrawerLayout drawer = (DrawerLayout) AppHost.find(home.getWindow().getDecorView(), v -> v.isShown() && v instanceof DrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.MenuItemBookings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity purchases = AppHost.follow(home, 10_000);
        String label = home.getString(R.string.booking_list_item_content_desc, booking.vistaBookingId);
        View[] row = new View[1];
        AppHost.runUntil(() -> (row[0] = AppHost.find(purchases.getWindow().getDecorView(), v -> v.isShown() && label.contentEquals(String.valueOf(v.getContentDescription())))) != null, 15_000);
        row[0].performClick();
        Activity details = AppHost.follow(purchases, 10_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(details.getWindow().getDecorView()).contains(booking.vistaBookingId), 10_000);
        return details;
    }

    private static <T> T await(Promise<T, ?, ?> promise) throws Exception {
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        promise.done(done::add);
        AppHost.runUntil(() -> !promise.isPending(), 15_000);
        return done.isEmpty() ? null : done.get(0);
    }

    private static <T> T await(Single<T> single) throws Exception {
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        single.subscribe(done::add, Throwable::printStackTrace);
        AppHost.runUntil(() -> !done.isEmpty(), 15_000);
        return done.get(0);
    }
}
