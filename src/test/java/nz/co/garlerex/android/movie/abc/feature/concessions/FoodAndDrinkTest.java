/*
 * Drives the app's food and drink screens under Robolectric and checks what they show against the
 * order the back-end holds. Each test boots to the home screen through AppHost, starts activities
 * from the intents the app requests, taps views found by their text, and pumps queued work with
 * AppHost.runUntil until a condition holds or its time runs out. The app's own objects, such as
 * the order state, SelectedConcessions, OrderPricing and the state machine, come from the shared
 * injector, so selections added directly and those made through a popup meet in the same order.
 * The back-end's view is fetched over HTTP from the app's host URL and compared by total cents and
 * quantities.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Injector;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import nz.co.garlerex.android.framework.model.Concession;
import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentScreens;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.Session;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Single;
import unnamed.CardDetails;
import unnamed.ConcessionTab;
import unnamed.ConcessionItem;

/** Food and drink: the menu's food flow, the concession popup's limits and the order's rules at the back-end. */
public class FoodAndDrinkTest extends AppTest {

    @Test
    public void foodAndDrinkFromTheMenuPutsTheChosenItemsOnTheOrder() throws Exception {
        // Opens food and drink from the menu drawer; the returned controller holds the purchase
        // flow on its cinema list.
        ActivityController<PurchaseFlowActivity> flow = foodFromMenu(AppHost.bootToHomeScreen());
        Activity food = flow.get();

        AppHost.runUntil(() -> find(food, "Harbour Lights") != null, 5_000);
        // The list leaves out a cinema that sells no food, so finding it here would mean an
        // unfiltered list.
        assertNull("Riverside sells no food", find(food, "Riverside Cinemas"));
        click(food, "Harbour Lights");
        AppHost.runUntil(() -> find(food, "Pick up") != null, 5_000);
        click(food, "Pick up");
        // Next moves from the delivery choice to the menu grid.
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> find(food, "Nachos") != null, 5_000);
        // visibleTexts lists the texts of the shown views: the tabs, the first tab's items and
        // their prices must all be there.
        List<String> grid = AppHost.visibleTexts(food.getWindow().getDecorView());
        assertTrue(grid.toString(), grid.containsAll(Arrays.asList("Snacks", "Drinks", "Combos", "Popcorn (large)", "$8.50",
                "Nachos", "$9.50", "Cola (medium)", "$5.50", "Sparkling water", "$4.50")));

        // The popup starts at one unit, and each extra adds one: two nachos and one cola make 2 x
        // 9.50 + 5.50 = 24.50.
        addFromPopup(flow, "Nachos", 1);
        addFromPopup(flow, "Cola (medium)", 0);
        TextView viewOrder = food.findViewById(R.id.wizard_bottom_next_button);
        // The exact label, including its two spaces and the currency prefix.
        assertEquals("View order  NZ$24.50", viewOrder.getText().toString());

        viewOrder.performClick();
        // The summary is a dialog fragment that loads before its Checkout button appears.
        AppHost.runUntil(() -> summary(food) != null && find(summary(food), "Checkout") != null, 10_000);
        assertNotNull(find(summary(food), "Checkout NZ$24.50"));
        click(summary(food), "Checkout");
        // The summary closes once checkout has gone through.
        AppHost.runUntil(() -> summary(food) == null, 10_000);

        JsonObject order = backendOrder();
        assertEquals(2450, order.get("TotalValueCents").getAsInt());
        // quantities returns a TreeMap, so its keys print in alphabetical order and the string is
        // stable.
        assertEquals("{Cola (medium)=1, Nachos=2}", quantities(order).toString());
    }

    @Test
    public void aToppingGroupTakesNoMoreThanItsMaximumAndTheBackEndPricesTheToppings() throws Exception {
        AppHost.bootToHomeScreen();
        // Sets up a pick-up food order at cinema "0001", so the popup has an order to add to.
        Injection.getInjector().getInstance(IOrderStateService.class).resetOrderStateForFoodPurchaseFlowPickUp("0001");
        Concession popcorn = item("0001", "101");

        Activity popup = popup(ConcessionEditRequest.Companion.createForAdding(popcorn));
        // Child 2 of a stepper is its plus button. Butter is tapped three times, but its group
        // allows two, so the count stops at 2 and Caramel's tap is then refused as well.
        for (int i = 0; i < 3; i++) stepper(popup, "Butter").getChildAt(2).performClick();
        stepper(popup, "Caramel").getChildAt(2).performClick();
        // 850 for the popcorn plus two butters at 100 each gives 1050, which the popup shows once
        // it has recalculated.
        AppHost.runUntil(() -> find(popup, "$10.50") != null, 2_000);
        assertEquals("2", ((TextView) stepper(popup, "Butter").getChildAt(1)).getText().toString());
        assertEquals("0", ((TextView) stepper(popup, "Caramel").getChildAt(1)).getText().toString());
        assertNotNull("8.50 and two butters", find(popup, "$10.50"));
        click(popup, "Add to order");
        assertTrue(popup.isFinishing());

        // send posts the selections to the back-end; resolving means the back-end took them.
        assertTrue(send().isResolved());
        JsonObject order = backendOrder();
        assertEquals(1050, order.get("TotalValueCents").getAsInt());
        // The app's own pricing must agree with the total the back-end charged.
        assertEquals(1050, Injection.getInjector().getInstance(OrderPricing.class).getOrderTotalInCents());
    }

    @Test
    public void aToppingWithoutAPriceShowsNoPriceAndAddsNothing() throws Exception {
        AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(IOrderStateService.class).resetOrderStateForFoodPurchaseFlowPickUp("0001");
        ConcessionItem popcorn = (ConcessionItem) item("0001", "101");
        // The back-end sends Caramel without a price.
        popcorn.ModifierGroups[0].Modifiers[1].PriceInCents = null;

        // The popup is built after the price is cleared, so it reads the item without Caramel's
        // price.
        Activity popup = popup(ConcessionEditRequest.Companion.createForAdding(popcorn));
        stepper(popup, "Caramel").getChildAt(2).performClick();
        // getText returns a CharSequence, hence contentEquals rather than equals.
        AppHost.runUntil(() -> "1".contentEquals(((TextView) stepper(popup, "Caramel").getChildAt(1)).getText()), 2_000);
        assertEquals("1", ((TextView) stepper(popup, "Caramel").getChildAt(1)).getText().toString());
        // The total stays at the popcorn's base price: a topping with no price adds nothing.
        assertNotNull(find(popup, "$8.50"));
        click(popup, "Add to order");
        assertTrue(popup.isFinishing());
    }

    @Test
    public void removingAnItemLowersTheTotalAndAnItemTheCinemaDoesNotSellIsRefused() throws Exception {
        AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(IOrderStateService.class).resetOrderStateForFoodPurchaseFlowPickUp("0002");
        StringBuilder sold = new StringBuilder();
        // Gathers every item on every tab at cinema "0002". The trailing ';' makes "Nachos;" match
        // the whole name rather than just a prefix.
        for (ConcessionTab tab : await(Injection.getInjector().getInstance(IConcessionsService.class).getConcessionTabsForCinema("0002", false))) {
            for (Concession c : tab.ConcessionItems) sold.append(c.getDescription()).append(';');
        }
        assertTrue(sold.toString(), sold.toString().contains("Nachos;") && !sold.toString().contains("Sparkling water"));

        // Selections are added to SelectedConcessions directly, without going through the grid.
        SelectedConcessions selected = Injection.getInjector().getInstance(SelectedConcessions.class);
        // Two nachos and one cola: 2 x 950 + 550 = 2450.
        selected.addSelection(new NormalSelection(item("0002", "102"), 2));
        selected.addSelection(new NormalSelection(item("0002", "201"), 1));
        assertTrue(send().isResolved());
        assertEquals(2450, backendOrder().get("TotalValueCents").getAsInt());

        // The cola's own popup, in edit mode, down to none.
        Selection cola = null;
        // Finds the cola's selection by item id; if several match, the last one wins.
        for (Selection s : selected.getSelections()) if (s.getConcession().getId().equals("201")) cola = s;
        Activity popup = popup(ConcessionEditRequest.Companion.createForEditing(cola, true));
        // Child 0 is the minus button, which takes the cola from 1 to 0, so the popup's total
        // reads $0.00.
        stepper(popup, "Options").getChildAt(0).performClick();
        AppHost.runUntil(() -> find(popup, "$0.00") != null, 2_000);
        click(popup, "Update items");
        assertTrue(send().isResolved());
        // 2450 less the 550 cola leaves 1900.
        assertEquals(1900, backendOrder().get("TotalValueCents").getAsInt());
        assertEquals(1900, Injection.getInjector().getInstance(OrderPricing.class).getOrderTotalInCents());

        // An item looked up at another cinema ("0001") is added to this cinema's order; the
        // back-end must reject it and leave the earlier order as it was.
        selected.addSelection(new NormalSelection(item("0001", "202"), 1));
        assertTrue(send().isRejected());
        JsonObject order = backendOrder();
        assertEquals(1900, order.get("TotalValueCents").getAsInt());
        // Only the nachos remain, with the cola gone and the refused item never added.
        assertEquals("{Nachos=2}", quantities(order).toString());
    }

    @Test
    public void aPickUpOrderIsSentAsPickUpAndItsBookingPageOpens() throws Exception {
        ActivityController<PurchaseFlowActivity> flow = foodFromMenu(AppHost.bootToHomeScreen());
        Activity food = flow.get();
        // Picks pick-up at the cinema and adds one unit of the item from the named tab.
        pickUpAt(flow, "Hillside Picture House", "Snacks", "Nachos");
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> summary(food) != null && find(summary(food), "Checkout") != null, 10_000);
        // A pick-up summary has an items-to-pick-up heading and no delivery line.
        assertNotNull(find(summary(food), "Items to pick up"));
        assertNull(find(summary(food), "Delivery only"));
        // Read while the order is still in progress, so that once payment ends this order can
        // still be fetched from the back-end.
        String userSessionId = Injection.getInjector().getInstance(IOrderStateReader.class).getUserSessionId();

        List<String> bookingPage = checkoutAndPay(food);
        assertTrue(bookingPage.toString(), bookingPage.containsAll(Arrays.asList("Food and drink order", "Pick up", "1 x Nachos", "Hillside Picture House")));
        JsonObject nachos = backendOrder(userSessionId).getAsJsonArray("Concessions").get(0).getAsJsonObject();
        // The back-end records pick-up as DeliveryOption 2; the in-seat test expects 1.
        assertEquals("pick-up", 2, nachos.get("DeliveryOption").getAsInt());
    }

    @Test
    public void afterAFoodPurchaseAtACinemaItsNextFoodOrderShowsForYouWithWhatWasBought() throws Exception {
        ActivityController<PurchaseFlowActivity> first = foodFromMenu(AppHost.bootToHomeScreen());
        pickUpAt(first, "Hillside Picture House", "Drinks", "Cola (medium)");
        first.get().findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> summary(first.get()) != null && find(summary(first.get()), "Checkout") != null, 10_000);
        // The first purchase is paid here; its cinema is the one chosen again below.
        checkoutAndPay(first.get());

        // Food and drink again, from the menu drawer on the new booking's page.
        ActivityController<PurchaseFlowActivity> next = foodFromMenu(first.get());
        Activity food = next.get();
        AppHost.runUntil(() -> find(food, "Hillside Picture House") != null, 5_000);
        click(food, "Hillside Picture House");
        AppHost.runUntil(() -> find(food, "Pick up") != null, 5_000);
        click(food, "Collect your items from the counter");
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        // The For you tab appears only after the app has seen an earlier purchase at this cinema.
        AppHost.runUntil(() -> find(food, "For you") != null, 10_000);
        tab(food, "For you");
        // The For you page and the next tab's (Snacks) show; the cola is on the third (Drinks).
        AppHost.runUntil(() -> find(food, "Cola (medium)") != null, 2_000);
        assertNotNull(AppHost.visibleTexts(food.getWindow().getDecorView()).toString(), find(food, "Cola (medium)"));
    }

    @Test
    public void withQuickScanOnTheFoodCinemaListOpensTheScanner() throws Exception {
        // Turns on quick scan before the app boots, so the food cinema list offers the scanner.
        AppHost.setting("mobile_qrQuickScanEnabled", "true");
        Activity food = foodFromMenu(AppHost.bootToHomeScreen()).get();
        // A longer wait than elsewhere, for the setting to reach the cinema list.
        AppHost.runUntil(() -> find(food, "Scan barcode") != null, 20_000);
        click(food, "Scan barcode");
        AppHost.runUntil(() -> find(food, "Scan to order") != null, 10_000);
        assertNotNull(find(food, "Scan to order"));
        assertTrue(food.findViewById(R.id.empty_state_message).isShown());
    }

    @Test
    public void anInSeatOrderRunsToItsBookingWithItsSeat() throws Exception {
        ActivityController<PurchaseFlowActivity> flow = foodFromMenu(AppHost.bootToHomeScreen());
        Activity food = flow.get();
        AppHost.runUntil(() -> find(food, "Hillside Picture House") != null, 10_000);
        click(food, "Hillside Picture House");
        AppHost.runUntil(() -> find(food, "Deliver to a seat") != null, 10_000);
        click(food, "Deliver to a seat");
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        // Tomorrow's 7 pm Rocket Kids in Cinema C, the screen that takes in-seat delivery; C5 is sold.
        AppHost.pickDay(food, 1);
        AppHost.runUntil(() -> find(food, "7:00") != null, 10_000);
        click(food, "7:00");
        // The seat map loads its theatre asynchronously, so seats can only be tapped once its view
        // model is set.
        AppHost.runUntil(() -> seatMap(food) != null && seatMap(food).mSeatingFragment.theatreViewModel != null, 10_000);
        AppHost.tapSeats(seatMap(food), "C5");
        seatMap(food).mNextButton.performClick();
        AppHost.runUntil(() -> find(food, "Choc top") != null, 10_000);
        // One choc top, with no extra units.
        addFromPopup(flow, "Choc top", 0);
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> summary(food) != null && find(summary(food), "Checkout") != null, 10_000);
        String summary = AppHost.visibleTexts(summary(food)).toString();
        // The summary's texts are joined into one string, and each expected piece must appear
        // somewhere in it.
        for (String shown : Arrays.asList("Rocket Kids", "Cinema C", "Seat: C-5", "Deliver to my seat", "1x Choc top")) assertTrue(summary, summary.contains(shown));
        String userSessionId = Injection.getInjector().getInstance(IOrderStateReader.class).getUserSessionId();

        List<String> bookingPage = checkoutAndPay(food);
        assertTrue(bookingPage.toString(), bookingPage.containsAll(Arrays.asList("Food and drink order", "Delivery", "1 x Choc top")));
        assertTrue(bookingPage.toString(), bookingPage.toString().contains("Cinema C, Seat: C"));
        JsonObject order = backendOrder(userSessionId);
        JsonObject chocTop = order.getAsJsonArray("Concessions").get(0).getAsJsonObject();
        // 1 is in-seat, as opposed to pick-up's 2.
        assertEquals("in-seat", 1, chocTop.get("DeliveryOption").getAsInt());
        // The back-end's booking says where it goes, as the app reads it when it refreshes its bookings.
        JsonObject deliveryInfo = get("/WSVistaWebClient/api/mobile/v1/bookings/" + order.get("VistaBookingId").getAsString()).getAsJsonObject().getAsJsonObject("deliveryInfo");
        // Joins screen, row and seat number so that one assertion checks all three: "Cinema C",
        // "C" and "5".
        assertEquals("Cinema C C 5", deliveryInfo.get("screen").getAsString() + " " + deliveryInfo.get("row").getAsString() + " " + deliveryInfo.get("seatNumber").getAsString());
    }

    @Test
    public void foodAddedToAnExistingBookingReachesItsBookingPage() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        // Books and pays for tickets through the app's services rather than its screens; the
        // booking id identifies its row later.
        String bookingId = bookTickets(home);

        // Purchases in the menu drawer, the booking, its Add food.
        shadowOf(home).clearNextStartedActivities();
        ((MenuDrawerActivity) home).drawerLayout.openDrawer(Gravity.START, false);
        // Lets the drawer finish opening before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.MenuItemBookings).performClick();
        // Runs tasks posted up to one second ahead, so that work the click schedules with a delay
        // gets done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity purchases = AppHost.follow(home, 10_000);
        // The row is found by its content description, which holds the booking's id, not by shown
        // text.
        String label = home.getString(R.string.booking_list_item_content_desc, bookingId);
        // A one-element array lets the lambda hand back the view it finds; the condition both
        // searches and captures.
        View[] row = new View[1];
        AppHost.runUntil(() -> (row[0] = AppHost.find(purchases.getWindow().getDecorView(), v -> v.isShown() && label.contentEquals(String.valueOf(v.getContentDescription())))) != null, 15_000);
        row[0].performClick();
        Activity details = AppHost.follow(purchases, 10_000);
        AppHost.runUntil(() -> find(details, "Add food") != null, 10_000);
        click(details, "Add food");
        // Its session takes no delivery to a seat: the app offers pick-up instead.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        // Accepts the offer of pick-up, which starts the purchase flow.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Intent[] next = new Intent[1];
        // Robolectric does not launch the requested activity itself, so the test takes the intent
        // and builds the activity from it.
        AppHost.runUntil(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null, 5_000);
        ActivityController<PurchaseFlowActivity> flow = Robolectric.buildActivity(PurchaseFlowActivity.class, next[0]).setup().visible();
        Activity food = flow.get();
        AppHost.runUntil(() -> find(food, "Snacks") != null, 10_000);
        tab(food, "Snacks");
        AppHost.runUntil(() -> find(food, "Popcorn (large)") != null, 5_000);
        addFromPopup(flow, "Popcorn (large)", 0);
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> summary(food) != null && find(summary(food), "Checkout") != null, 10_000);

        // The booking page must show pick-up and the popcorn added to the existing booking.
        List<String> bookingPage = checkoutAndPay(food);
        assertTrue(bookingPage.toString(), bookingPage.containsAll(Arrays.asList("Pick up", "1 x Popcorn (large)")));
    }

    @Test
    public void backFromTheFoodMenuAfterThePhoneTurnsReturnsToTheDeliveryChoice() throws Exception {
        ActivityController<PurchaseFlowActivity> flow = foodFromMenu(AppHost.bootToHomeScreen());
        Activity food = flow.get();
        AppHost.runUntil(() -> find(food, "Hillside Picture House") != null, 5_000);
        click(food, "Hillside Picture House");
        AppHost.runUntil(() -> find(food, "Pick up") != null, 5_000);
        click(food, "Collect your items from the counter");
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> find(food, "Snacks") != null, 10_000);

        // The activity is recreated from its saved state, as when the phone turns.
        flow.recreate();
        Activity turned = flow.get();
        AppHost.runUntil(() -> find(turned, "Snacks") != null, 10_000);
        // Back from the menu must land on the delivery choice, not leave the flow.
        turned.onBackPressed();
        AppHost.runUntil(() -> find(turned, "Collect your items from the counter") != null, 10_000);
        assertNotNull(AppHost.visibleTexts(turned.getWindow().getDecorView()).toString(), find(turned, "Collect your items from the counter"));
    }

    @Test
    public void foodForAnExistingBookingGoesFromTheDeliveryChoiceStraightToTheMenu() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        String bookingId = bookTickets(home);
        Injector app = Injection.getInjector();
        Booking booking = null;
        // Finds the stored booking by its id; it stays null if none matches.
        for (Booking b : app.getInstance(BookingsRepository.class).getBookingsFromStorage(null)) if (b.vistaBookingId.equals(bookingId)) booking = b;
        // Deliver to my seat, for this booking, as the delivery choice sets the order for it.
        app.getInstance(IOrderStateService.class).resetOrderStateForFoodPurchaseFlowExistingBooking(booking);
        IStateMachine stateMachine = app.getInstance(IStateMachine.class);
        // Starts the flow at the delivery choice, as the app does for an existing booking.
        stateMachine.start(StateMachineFlowType.FoodAndDrink, State.CONCESSION_LIST_OPTIONS);
        // One CONTINUE must lead to the menu grid, with no session or seat step between.
        assertEquals(State.CONCESSION_GRID, await(stateMachine.next(Action.CONTINUE)));
    }

    /** Food and drink from the menu drawer: the purchase flow, on its cinema list. */
    private static ActivityController<PurchaseFlowActivity> foodFromMenu(Activity home) throws Exception {
        // Clears earlier requests so that the next started activity is the one this click asks
        // for.
        shadowOf(home).clearNextStartedActivities();
        ((MenuDrawerActivity) home).drawerLayout.openDrawer(Gravity.START, false);
        home.findViewById(R.id.MenuItemFoodNDrink).performClick();
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 5_000);
        // setup runs the activity through create, start and resume, and visible attaches its
        // window so its views count as shown.
        return Robolectric.buildActivity(PurchaseFlowActivity.class, next[0]).setup().visible();
    }

    /** Picks the cinema and pick-up on the cinema list, then one of the item from its tab of the grid. */
    private static void pickUpAt(ActivityController<PurchaseFlowActivity> flow, String cinema, String tab, String item) throws Exception {
        Activity food = flow.get();
        AppHost.runUntil(() -> find(food, cinema) != null, 5_000);
        click(food, cinema);
        AppHost.runUntil(() -> find(food, "Pick up") != null, 5_000);
        // Clicks the option's description rather than its heading; click climbs to the nearest
        // view with a listener.
        click(food, "Collect your items from the counter");
        food.findViewById(R.id.wizard_bottom_next_button).performClick();
        AppHost.runUntil(() -> find(food, tab) != null, 10_000);
        tab(food, tab);
        AppHost.runUntil(() -> find(food, item) != null, 5_000);
        addFromPopup(flow, item, 0);
    }

    /**
     * Checks out the order summary, types the customer's details and pays by card on the payment
     * page as a user taps and types it;
     * the texts of the booking page the app then shows.
     */
    private static List<String> checkoutAndPay(Activity food) throws Exception {
        // Starts from the summary dialog, which the caller has already waited for.
        click(summary(food), "Checkout");
        // Either page may come first, depending on whether the app already has the customer's
        // details.
        AppHost.runUntil(() -> find(food, "Your details") != null || find(food, "Payment") != null, 10_000);
        // The details page (its form, not the payment page's details row) shows only while the app
        // knows none of the customer's details.
        if (food.findViewById(R.id.first_name) != null) {
            ((TextView) food.findViewById(R.id.first_name)).setText("Ann");
            ((TextView) food.findViewById(R.id.last_name)).setText("Lee");
            ((TextView) food.findViewById(R.id.email)).setText("ann@example.com");
            ((TextView) food.findViewById(R.id.phone)).setText("0211234567");
            click(food, "Continue");
            AppHost.runUntil(() -> find(food, "Payment") != null, 10_000);
        }
        shadowOf(food).clearNextStartedActivities();
        PaymentScreens.payOnScreen((FragmentActivity) food, "4111111111111111");
        // Waits for the payment to finish and the app to request its next activity; peek leaves
        // the request in place.
        AppHost.runUntil(() -> shadowOf(food).peekNextStartedActivity() != null, 30_000);
        // The texts of the flow's window once that request has been made.
        return AppHost.visibleTexts(food.getWindow().getDecorView());
    }

    /** Two adult tickets for The Long Tide's first session tomorrow at Hillside, ordered and paid by card through the app's services; the booking's id. */
    private static String bookTickets(Activity host) throws Exception {
        Injector app = Injection.getInjector();
        GetSessionsRequest request = new GetSessionsRequest();
        // The session at cinema "0002" starting from tomorrow; the first one returned is used.
        request.setCinemaId(new String[]{"0002"});
        request.setFilmId("HO00000101");
        request.setStart(new DateTime().plusDays(1));
        Session session = await(app.getInstance(MobileApi.class).getSessions(request)).get(0);
        OrderState order = app.getInstance(OrderState.class);
        order.getCinemaId().setValue(session.getCinemaId());
        order.getFilmId().setValue(session.getFilmId());
        order.getTicketingSessionId().setValue(session.getSessionId());
        for (SessionTicketType type : await(app.getInstance(TicketListRepository.class).getTicketList(session.getSessionId(), session.getCinemaId()))) {
            // Two tickets of the type whose code is "0001"; a session without that type gets none.
            if ("0001".equals(type.TicketTypeCode)) order.getSelectedTickets().getValue().addTickets(type, 2);
        }
        // addTickets must resolve to TRUE, or the booking below has no tickets.
        assertEquals(Boolean.TRUE, await(app.getInstance(ITicketingService.class).addTickets()));
        app.getInstance(ICustomerService.class).updateCustomerDetails(new Customer("Ann", "Lee", "ann@example.com", "0211234567", null));
        PaymentOptionsListViewModel options = app.getInstance(PaymentOptionsListViewModel.class);
        // The options model needs an activity to host the payment form.
        options.create((AppCompatActivity) host, null);
        // Card details can only be entered once the payment form has been prepared.
        AppHost.runUntil(() -> !options.getPaymentFormIsPreparing().get(), 5_000);
        payByCard(options);
        options.payNow();
        AppHost.runUntil(() -> !options.getPaymentFormIsProcessing().get(), 15_000);
        // Takes the first stored booking, on the assumption that it is the one just made.
        return app.getInstance(BookingsRepository.class).getBookingsFromStorage(null).get(0).vistaBookingId;
    }

    /** Picks the card option of the payment page's options and types a good card into it. */
    private static void payByCard(PaymentOptionsListViewModel options) {
        // Every card row found is selected and filled in, not just the first.
        for (Object row : options.getRowModels()) {
            if (row instanceof ICreditCardPaymentOptionViewModel) {
                ICreditCardPaymentOptionViewModel card = (ICreditCardPaymentOptionViewModel) row;
                card.select();
                card.getCard().set(new CardDetails("4111111111111111", 12, 2099, "123"));
                card.getCardHolder().set("Ann Lee");
            }
        }
    }

    /** Opens an item's popup from the grid, as the pager does, adds extra units, and comes back. */
    private static void addFromPopup(ActivityController<PurchaseFlowActivity> flow, String name, int extra) throws Exception {
        click(flow.get(), name);
        // Consumes the intent that clicking the item requested; if the click started nothing, this
        // is null.
        Intent intent = shadowOf(flow.get()).getNextStartedActivity();
        // Pauses the flow, as it would be while another activity covers it.
        flow.pause();
        ActivityController<ConcessionPopupActivity> popup = Robolectric.buildActivity(ConcessionPopupActivity.class, intent).setup().visible();
        AppHost.runUntil(() -> find(popup.get(), "Add to order") != null, 5_000);
        // Each extra is one tap on the plus button of the Options stepper.
        for (int i = 0; i < extra; i++) stepper(popup.get(), "Options").getChildAt(2).performClick();
        click(popup.get(), "Add to order");
        assertTrue(popup.get().isFinishing());
        // Resumes the flow so that it picks up the new selection, then tears the popup down.
        flow.resume();
        popup.pause().stop().destroy();
        // A condition that never holds just lets queued work run for the full 300 ms.
        AppHost.runUntil(() -> false, 300);
    }

    private static Activity popup(ConcessionEditRequest request) throws Exception {
        // Opens the popup straight from an edit request, the same extra the grid's click puts in
        // its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcessionPopupActivity.class)
                .putExtra(ConcessionPopupActivity.EDIT_PARAMETERS_KEY, request);
        Activity popup = Robolectric.buildActivity(ConcessionPopupActivity.class, intent).setup().visible().get();
        // "Total" shows once the popup has laid out its item.
        AppHost.runUntil(() -> find(popup, "Total") != null, 5_000);
        return popup;
    }

    private static Concession item(String cinemaId, String itemId) throws Exception {
        return await(Injection.getInjector().getInstance(IConcessionsService.class).getConcessionItemById(cinemaId, itemId));
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Promise<T, ?, ?> promise) throws Exception {
        // The done callback stores the value only if the promise resolves; a rejected promise
        // returns null.
        Object[] value = new Object[1];
        promise.done(v -> value[0] = v);
        AppHost.runUntil(() -> !promise.isPending(), 5_000);
        return (T) value[0];
    }

    private static <T> T await(Single<T> single) throws Exception {
        // A thread-safe list, in case the callback runs off the test thread. An error is only
        // printed, so the list stays empty until the wait times out.
        List<T> done = new java.util.concurrent.CopyOnWriteArrayList<>();
        single.subscribe(done::add, Throwable::printStackTrace);
        AppHost.runUntil(() -> !done.isEmpty(), 15_000);
        return done.get(0);
    }

    private static Promise<Boolean, String, ?> send() throws Exception {
        // Sends the current selections and waits until the back-end has answered either way.
        Promise<Boolean, String, ?> sent = Injection.getInjector().getInstance(IConcessionsService.class).sendConcessions();
        AppHost.runUntil(() -> !sent.isPending(), 5_000);
        return sent;
    }

    /** The order as the back-end holds it (RESTTicketing order/details). */
    private static JsonObject backendOrder() throws Exception {
        return backendOrder(Injection.getInjector().getInstance(IOrderStateReader.class).getUserSessionId());
    }

    private static JsonObject backendOrder(String userSessionId) throws Exception {
        // Fetches the order the back-end holds for the session id and returns its "Order" object.
        return get("/WSVistaWebClient/RESTTicketing.svc/order/details?userSessionId=" + userSessionId).getAsJsonObject().getAsJsonObject("Order");
    }

    private static JsonElement get(String path) throws Exception {
        // A blocking read of the back-end's JSON from the app's configured host.
        String url = Injection.getInjector().getInstance(ConnectivitySettings.class).getHostUrl() + path;
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static TreeMap<String, Integer> quantities(JsonObject order) {
        TreeMap<String, Integer> out = new TreeMap<>();
        // Adds up the quantities of lines that share a description, so an item split over several
        // lines counts once.
        for (JsonElement c : order.getAsJsonArray("Concessions")) {
            out.merge(c.getAsJsonObject().get("Description").getAsString(), c.getAsJsonObject().get("Quantity").getAsInt(), Integer::sum);
        }
        return out;
    }

    private static View summary(Activity food) {
        // Null when the summary is not added or its dialog has not been created yet.
        DialogFragment summary = (DialogFragment) ((FragmentActivity) food).getSupportFragmentManager().findFragmentByTag("SUMMARY_DUMMY");
        return summary == null || summary.getDialog() == null ? null : summary.getDialog().getWindow().getDecorView();
    }

    /** The quantity stepper (minus, count, plus) of the popup row titled so. */
    private static ViewGroup stepper(Activity popup, String title) {
        // The row's title and its stepper share an ancestor, found by climbing parents from the
        // title.
        View v = find(popup, title);
        while (v.findViewById(R.id.stepper) == null) v = (View) v.getParent();
        return v.findViewById(R.id.stepper);
    }

    private static WizardSeatSelectionFragment seatMap(Activity flow) {
        return (WizardSeatSelectionFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("SEAT_SELECTION");
    }

    /** Selects the grid's tab of that title. */
    private static void tab(Activity activity, String title) {
        View v = find(activity, title);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    private static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first shown view whose text starts with the given text. */
    private static View find(View view, String text) {
        // Invisible and gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Depth-first, the first match in child order wins. Because this is a prefix match,
        // "Checkout" also finds "Checkout NZ$24.50".
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
