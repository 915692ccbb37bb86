/*
 * Drives the app's ticket purchase under Robolectric. Each test boots to the home screen, opens a
 * film's session with toTicketList, adds tickets with plus or toSeatMap and taps seats. It then
 * checks the app's injected IOrderState and OrderPricing against the order the back-end holds,
 * which backend reads over HTTP. toTicketList sets the shared flow field, so it must run before
 * toSeatMap, seatMap or any step lookup. Views are found by exact visible text or by type through
 * find and all, and wizard steps are found by fragment tag.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Tickets and seats (the purchase flow): from a film's session through the ticket list and
 * the seat map to the next step, against the back-end replacement.
 */
public class TicketsAndSeatsTest extends AppTest {

    /**
     * Expected ticket prices in cents, compared with OrderPricing totals; two adults and a child
     * come to 2 * 1850 + 1200 = 4900.
     */
    private static final int ADULT = 1850;
    private static final int CHILD = 1200;

    /**
     * The activity toTicketList opened; null until a test calls it, and every step lookup goes
     * through it.
     */
    private FragmentActivity flow;

    @Test
    public void sessionTicketsAndSeatsGoOnToTheNextStep() throws Exception {
        toTicketList();
        // Three tickets, so three seats must be tapped before the next step can be taken.
        WizardSeatSelectionFragment seats = toSeatMap("Adult", "Adult", "Child");
        AppHost.tapSeats(seats, "E7", "E8", "E9");
        assertTrue(seats.mNextButton.isEnabled());
        seats.mNextButton.performClick();
        // The concession step exists once its fragment is added under CONCESSION_GRID; the
        // isResumed check below then confirms it is in front.
        AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag("CONCESSION_GRID") != null, 10_000);

        assertTrue(flow.getSupportFragmentManager().findFragmentByTag("CONCESSION_GRID").isResumed());
        IOrderState order = Injection.getInjector().getInstance(IOrderState.class);
        OrderPricing pricing = Injection.getInjector().getInstance(OrderPricing.class);
        assertEquals(2 * ADULT + CHILD, pricing.getOrderTotalInCents());
        // Reads the order back as another client would, keyed by the app's own user session id, so
        // this checks what the back-end really holds.
        JsonObject held = backend("GET", "order/details?userSessionId=" + order.getUserSessionId(), null).getAsJsonObject("Order");
        // seatsOf sorts the labels, so the comparison does not depend on the order of the taps.
        assertEquals("[E7, E8, E9]", seatsOf(held).toString());
        // The back-end's order value must equal the app's total with the fee, while the total
        // without it matched the ticket prices alone.
        assertEquals(held.get("TotalValueCents").getAsLong(), pricing.getOrderTotalInCentsIncludingFee());
    }

    @Test
    public void aSeatGapOrASeatTakenByAnotherOrderIsRefused() throws Exception {
        toTicketList();
        WizardSeatSelectionFragment seats = toSeatMap("Adult", "Adult", "Adult");
        IOrderState order = Injection.getInjector().getInstance(IOrderState.class);

        // Single free seats between the picks: the app holds them back with an alert.
        AppHost.tapSeats(seats, "G7", "G9", "G11");
        // G7, G9 and G11 leave G8 and G10 as single free seats, which should trigger the gap
        // alert.
        seats.mNextButton.performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2_000);
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Seating gap"));
        // Dismissed so that the seat map is in front again for the next taps.
        ShadowDialog.getLatestDialog().dismiss();

        // Meanwhile another customer takes G8; the replacement refuses it to this order.
        String other = "{\"UserSessionId\":\"other-customer\",";
        // The other order first takes one ticket for the same cinema and session, so it can then
        // hold a seat there.
        backend("POST", "order/tickets", other + "\"CinemaId\":\"" + order.getSelectedCinemaId() + "\",\"SessionId\":\""
                + order.getTicketingSessionId() + "\",\"SkipAutoAllocation\":true,\"TicketTypes\":[{\"TicketTypeCode\":\"0001\",\"Qty\":1}]}");
        backend("POST", "order/seats", other + "\"SelectedSeats\":[{\"RowLabel\":\"G\",\"SeatLabelExcludingRow\":\"8\"}]}");
        // Tapping G11 again is expected to drop it, leaving G7, G8 and G9, a block with no gap, so
        // only the back-end can refuse the picks.
        AppHost.tapSeats(seats, "G11", "G8");
        // The count is taken before the click, so the wait below needs a new toast and cannot pass
        // on an old one.
        int toasts = ShadowToast.shownToastCount();
        seats.mNextButton.performClick();
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);

        assertEquals("Seats could not be allocated.", ShadowToast.getTextOfLatestToast());
        assertTrue(seats.isResumed());
        JsonObject mine = backend("GET", "order/details?userSessionId=" + order.getUserSessionId(), null).getAsJsonObject("Order");
        // A refused allocation leaves this order holding no seats at all.
        assertEquals("[]", seatsOf(mine).toString());
    }

    @Test
    public void anOrderTakesNoMoreThanItsTicketLimit() throws Exception {
        View list = toTicketList();
        // Eleven taps, one more than the ten the assertions below allow.
        for (int i = 0; i < 11; i++) {
            plus(list, "Adult");
        }
        // Tried after the limit is reached; the assertions expect it to add nothing.
        plus(list, "Child");

        List<String> texts = AppHost.visibleTexts(list);
        // In visible-text order the count sits two entries after its type's label. For Child that
        // slot holds the next label, Senior, so the child row shows no count.
        assertEquals("10", texts.get(texts.indexOf("Adult") + 2));
        assertEquals("Senior", texts.get(texts.indexOf("Child") + 2));
        assertEquals(10, Injection.getInjector().getInstance(IOrderState.class).getSelectedTickets().getTotalCountExcludingVouchers());
    }

    @Test
    public void backFromTheFirstStepLeavesTheFlowAndFreesTheSeats() throws Exception {
        toTicketList();
        WizardSeatSelectionFragment seats = toSeatMap("Adult", "Adult");
        AppHost.tapSeats(seats, "H7", "H8");
        seats.mNextButton.performClick();
        AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag("CONCESSION_GRID") != null, 10_000);
        // The query path is kept so the same order can be polled after the flow closes.
        String order = "order/details?userSessionId=" + Injection.getInjector().getInstance(IOrderState.class).getUserSessionId();
        assertEquals("[H7, H8]", seatsOf(backend("GET", order, null).getAsJsonObject("Order")).toString());

        // Food, seats, tickets, the session list, then out of the flow to the home page.
        for (String step : new String[]{"SEAT_SELECTION", "TICKET_LIST", "CINEMA_SESSION_SELECTION"}) {
            flow.onBackPressed();
            AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag(step) != null
                    && flow.getSupportFragmentManager().findFragmentByTag(step).isResumed(), 5_000);
            assertTrue(step, flow.getSupportFragmentManager().findFragmentByTag(step).isResumed());
        }
        // One more back press leaves the flow from its first step.
        flow.onBackPressed();
        // Polls at most 50 times; each runUntil with a condition that is never true just lets the
        // app run for its time limit. The loop stops once the back-end no longer returns the
        // order.
        for (int i = 0; i < 50 && backend("GET", order, null).has("Order"); i++) {
            AppHost.runUntil(() -> false, 100);
        }

        assertTrue(flow.isFinishing());
        // Leaving the flow starts MainActivity; Robolectric records the intent rather than running
        // it.
        assertEquals(".ui.activities.MainActivity", shadowOf(flow).getNextStartedActivity().getComponent().getShortClassName());
        assertFalse(backend("GET", order, null).has("Order"));
    }

    @Test
    public void aDealWithAQualifyingTicketShowsItsSavingAndChargesTheDealPrice() throws Exception {
        toTicketList();
        WizardSeatSelectionFragment seats = toSeatMap("Adult");
        AppHost.tapSeats(seats, "F7");
        seats.mNextButton.performClick();
        View root = flow.getWindow().getDecorView();
        AppHost.runUntil(() -> find(root, "Adult ticket + movie combo") != null, 10_000);

        // The deal's popup: the combo (12.50) at the deal's fixed price.
        clickUp(find(root, "Adult ticket + movie combo"));
        // A one-element array, so the lambda below can store the intent it captures.
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = shadowOf(flow).getNextStartedActivity()) != null, 10_000);
        // Robolectric does not launch activities from startActivity, so the popup is built here
        // from the captured intent.
        View popup = Robolectric.buildActivity(ConcessionPopupActivity.class, next[0]).setup().visible().get().getWindow().getDecorView();
        AppHost.runUntil(() -> find(popup, "Add to order") != null, 5_000);
        // The combo's 12.50 at the deal price of 2.50 saves 12.50 − 2.50 = 10.00.
        assertTrue(AppHost.visibleTexts(popup).containsAll(Arrays.asList("Save $10.00", "Now $2.50")));
        clickUp(find(popup, "Add to order"));

        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        IOrderState order = Injection.getInjector().getInstance(IOrderState.class);
        JsonObject[] held = new JsonObject[1];
        // Polls until the held order lists a concession, keeping the last order read in held[0]
        // for the checks below.
        for (int i = 0; i < 50 && (held[0] = backend("GET", "order/details?userSessionId=" + order.getUserSessionId(), null).getAsJsonObject("Order"))
                .getAsJsonArray("Concessions").size() == 0; i++) {
            AppHost.runUntil(() -> false, 100);
        }
        OrderPricing pricing = Injection.getInjector().getInstance(OrderPricing.class);
        // One adult ticket plus the deal's 250 cents: 1850 + 250 = 2100.
        assertEquals(ADULT + 250, pricing.getOrderTotalInCents());
        assertEquals(held[0].get("TotalValueCents").getAsLong(), pricing.getOrderTotalInCentsIncludingFee());
        assertEquals("1", held[0].getAsJsonArray("Concessions").get(0).getAsJsonObject().get("DealDefinitionId").getAsString());
    }

    @Test
    public void aSofaSeatTakesItsPairAndACompanionSeatGoesWithItsWheelchairSeat() throws Exception {
        // Set before the film is opened, so the flow starts with the setting already served.
        AppHost.setting("mobile_mustFillSofa", "true");
        toTicketList("Rocket Kids", "11:30");
        WizardSeatSelectionFragment seats = toSeatMap("Adult", "Adult");

        // D3 and D4 are one sofa: either seat takes and frees both.
        AppHost.tapSeats(seats, "D3");
        assertEquals("[D3, D4]", picked(seats));
        AppHost.tapSeats(seats, "D4");
        assertEquals("[]", picked(seats));

        // A4 is the companion seat of the wheelchair seat A3: not without it.
        AppHost.tapSeats(seats, "A4", "A5");
        // A4 and A5 without A3 should raise the companion-seat alert.
        seats.mNextButton.performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2_000);
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Companion seat"));
        ShadowDialog.getLatestDialog().dismiss();
        // A5 is tapped again to drop it, and A3 is added, so the companion seat now goes with its
        // wheelchair seat.
        AppHost.tapSeats(seats, "A5", "A3");
        seats.mNextButton.performClick();
        String order = "order/details?userSessionId=" + Injection.getInjector().getInstance(IOrderState.class).getUserSessionId();
        // Polls until the back-end holds any seats for this order.
        for (int i = 0; i < 50 && seatsOf(backend("GET", order, null).getAsJsonObject("Order")).isEmpty(); i++) {
            AppHost.runUntil(() -> false, 100);
        }
        assertEquals("[A3, A4]", seatsOf(backend("GET", order, null).getAsJsonObject("Order")).toString());
    }

    @Test
    public void aThirdPartyTicketAsksForTheMembershipNumberAndTakesOnlyAnApprovedOne() throws Exception {
        View list = toTicketList("Rocket Kids", "11:30");
        // Adding this ticket type opens a sheet that asks for a membership number.
        plus(list, "Film society");
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2_000);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet's first text field and first button: the number entry and the add button.
        EditText card = (EditText) AppHost.find(sheet, v -> v instanceof EditText);
        View add = AppHost.find(sheet, v -> v instanceof Button);

        card.setText("FS9999");
        // Counted before the click, so the wait sees only the toast the refused number causes.
        int toasts = ShadowToast.shownToastCount();
        add.performClick();
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5_000);
        assertEquals("Card FS9999 is not approved for 0005", ShadowToast.getTextOfLatestToast());
        // A refused number leaves the sheet open for another attempt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        card.setText("FS1001");
        add.performClick();
        // An approved number closes the sheet, adds the ticket and shows the number in the list.
        AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5_000);
        assertTrue(AppHost.visibleTexts(list).contains("FS1001"));
        assertEquals(1, Injection.getInjector().getInstance(IOrderState.class).getSelectedTickets().getTotalCountExcludingVouchers());
    }

    @Test
    public void aThirdPartyTicketRowDrawnAgainAsksForOneCardPerTap() throws Exception {
        View list = toTicketList("Rocket Kids", "11:30");
        // An adult ticket first: the list draws its rows again.
        plus(list, "Adult");
        // The dialogs shown so far; a single tap on Film society must add exactly one more.
        int shown = ShadowDialog.getShownDialogs().size();
        plus(list, "Film society");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The seat map's current picks as sorted row-plus-seat labels; picks D4 and D3 give "[D3,
     * D4]". Sorting is by string, so A10 comes before A3.
     */
    private static String picked(WizardSeatSelectionFragment map) {
        List<String> out = new ArrayList<>();
        for (unnamed.SelectedSeat seat : map.mSeatingFragment.getSelectedSeats()) out.add(seat.RowLabel + seat.SeatLabelExcludingRow);
        out.sort(null);
        return out.toString();
    }

    /** From the home screen: the first film, then the first of tomorrow's sessions on its session list. */
    private View toTicketList() throws Exception {
        return toTicketList("The Long Tide", null);
    }

    /**
     * From the home screen: the film, then on its session list tomorrow's session at that time (null:
     * the first); tomorrow's, as today's may have started.
     */
    private View toTicketList(String film, String time) throws Exception {
        // Each call boots the app again, so a test starts the flow from the home screen.
        Activity home = AppHost.bootToHomeScreen();
        clickUp(find(home.getWindow().getDecorView(), film));
        // The activity the film's tap started; it becomes flow for the rest of the test.
        flow = (FragmentActivity) AppHost.follow(home, 5_000);
        View root = flow.getWindow().getDecorView();
        AppHost.pickDay(flow, 1);
        // More than three items means the session list for that day has loaded past its first
        // items.
        AppHost.runUntil(() -> find(root, RecyclerView.class) != null && ((RecyclerView) find(root, RecyclerView.class)).getAdapter().getItemCount() > 3, 10_000);
        RecyclerView sessions = (RecyclerView) find(root, RecyclerView.class);
        // The first position whose view type is 8. With no time given, the list scrolls there and
        // the first clickable CardView is tapped.
        int tile = 0;
        while (sessions.getAdapter().getItemViewType(tile) != 8) {
            tile++;
        }
        // With a time, the list scrolls to its end instead, so later sessions get bound and their
        // time text can be found.
        sessions.scrollToPosition(time == null ? tile : sessions.getAdapter().getItemCount() - 1);
        AppHost.runUntil(() -> find(root, CardView.class) != null && (time == null || find(root, time) != null), 5_000);
        if (time == null) {
            find(root, CardView.class).performClick();
        } else {
            clickUp(find(root, time));
        }
        // The ticket list counts as shown once an "Adult" label is visible.
        AppHost.runUntil(() -> find(root, "Adult") != null, 10_000);
        return root;
    }

    /** Adds the tickets on the ticket list and goes on to the seat map. */
    private WizardSeatSelectionFragment toSeatMap(String... tickets) throws Exception {
        // One tap per name, so a repeated name adds another ticket of that type.
        for (String ticket : tickets) {
            plus(flow.getWindow().getDecorView(), ticket);
        }
        // Goes on to the seat map from the ticket list.
        flow.findViewById(R.id.wizard_bottom_right_button).performClick();
        // The seat map is ready only when its seating fragment has a theatreViewModel. Tapping
        // seats before that would fail.
        AppHost.runUntil(() -> seatMap() != null && seatMap().mSeatingFragment.theatreViewModel != null, 10_000);
        return seatMap();
    }

    private WizardSeatSelectionFragment seatMap() {
        // Null until the seat step has been added under SEAT_SELECTION.
        return (WizardSeatSelectionFragment) flow.getSupportFragmentManager().findFragmentByTag("SEAT_SELECTION");
    }

    /** The + of the ticket type's stepper row. */
    private static void plus(View root, String ticketType) {
        View row = find(root, ticketType);
        View plus = null;
        // Climbs from the label through its parents until an ancestor contains clickable
        // ImageButtons. Of those, the last one found is taken as the plus.
        while (plus == null) {
            row = (View) row.getParent();
            for (View button : all(row, ImageButton.class)) {
                plus = button;
            }
        }
        plus.performClick();
        // Runs the main looper's queued work, so the click's effects are in place before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first TextView, depth-first, whose whole text equals the given text; null if none
     * matches.
     */
    private static View find(View view, String text) {
        for (View v : all(view, TextView.class)) {
            if (text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * The first match in depth-first order, or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        List<View> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The visible views of the type; only clickable ones but for lists and texts. */
    private static List<View> all(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Other types count only when they have a click listener; for example, find(root,
        // CardView.class) skips cards that cannot be tapped.
        if (type.isInstance(view) && (view.hasOnClickListeners() || type == RecyclerView.class || type == TextView.class)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Passes the tap to the view itself or its nearest ancestor that has a click listener, since
     * labels are often not clickable themselves.
     */
    private static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<String> seatsOf(JsonObject order) {
        List<String> seats = new ArrayList<>();
        // Only the first session's tickets are read, and tickets without SeatData are skipped. The
        // result is sorted, so E9, E7 and E8 give "[E7, E8, E9]".
        for (JsonElement ticket : order.getAsJsonArray("Sessions").get(0).getAsJsonObject().getAsJsonArray("Tickets")) {
            if (ticket.getAsJsonObject().has("SeatData")) {
                seats.add(ticket.getAsJsonObject().get("SeatData").getAsString());
            }
        }
        seats.sort(null);
        return seats;
    }

    /** A call to the replacement's ticketing service, as another client would make it. */
    private static JsonObject backend(String method, String path, String body) throws Exception {
        // The path is appended to the ticketing service's base, as in
        // "order/details?userSessionId=…".
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.backendUrl + "/WSVistaWebClient/RESTTicketing.svc/" + path).openConnection();
        http.setRequestMethod(method);
        // A body is sent as JSON only when given, so GET calls pass null.
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes HttpURLConnection's getInputStream throw, which fails the calling
        // test.
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
