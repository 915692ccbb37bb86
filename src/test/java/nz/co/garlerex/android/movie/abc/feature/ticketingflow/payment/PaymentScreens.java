package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.payment.PaymentOptionsListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewImpl;

import io.reactivex.Single;

import org.robolectric.shadows.ShadowToast;

/** The payment tests' walk through the ticketing flow's screens to the payment options, and their taps there. */
public final class PaymentScreens {

    private PaymentScreens() {
    }

    /** Walks from the home screen to the payment options with two adults and the summary's plain checkout; the flow. */
    static FragmentActivity toPaymentOptions(Activity home) throws Exception {
        return toPaymentOptions(home, 2, null, "Checkout NZ$38.50");
    }

    /**
     * From the home screen as a user goes: the first film, its first session tomorrow, the given adult tickets (each voucher
     * typed in and added first), two seats, no food, the summary's checkout label, the item tapped in the
     * pay-with-points step when one is named, the customer's details; the flow then shows the payment options.
     */
    static FragmentActivity toPaymentOptions(Activity home, int adults, String byPoints, String checkout, String... vouchers) throws Exception {
        AppHost.runUntil(() -> text(home.getWindow().getDecorView(), "The Long Tide") != null, 10_000);
        clickUp(text(home.getWindow().getDecorView(), "The Long Tide"));
        FragmentActivity flow = (FragmentActivity) AppHost.follow(home, 5_000);
        View root = flow.getWindow().getDecorView();
        RecyclerView[] sessions = new RecyclerView[1];
        AppHost.runUntil(() -> (sessions[0] = (RecyclerView) AppHost.find(root, v -> v.isShown() && v instanceof RecyclerView)) != null
                && sessions[0].getAdapter().getItemCount() > 3, 10_000);
        // Tomorrow's sessions are on sale whatever the hour; today's may be over.
        AppHost.pickDay(flow, 1);
        int tile = 0;
        while (sessions[0].getAdapter().getItemViewType(tile) != 8) {
            tile++;
        }
        sessions[0].scrollToPosition(tile);
        AppHost.runUntil(() -> AppHost.find(root, v -> v.isShown() && v instanceof CardView && v.hasOnClickListeners()) != null, 5_000);
        AppHost.find(root, v -> v.isShown() && v instanceof CardView && v.hasOnClickListeners()).performClick();
        AppHost.runUntil(() -> text(root, "Adult") != null, 10_000);
        for (String voucher : vouchers) {
            RecyclerView list = (RecyclerView) AppHost.find(root, v -> v.isShown() && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof TicketListAdapter);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.runUntil(() -> text(root, "Add voucher") != null, 5_000);
            TicketVoucherEntryViewImpl entry = (TicketVoucherEntryViewImpl) AppHost.find(root, v -> v.isShown() && v instanceof TicketVoucherEntryViewImpl);
            TextView field = (TextView) AppHost.find(entry, v -> v instanceof EditText);
            View listed = AppHost.find(entry, v -> v instanceof RecyclerView);
            int rows = Collections.frequency(AppHost.visibleTexts(listed), voucher);
            int toasts = ShadowToast.shownToastCount();
            field.setText(voucher);
            clickUp(text(root, "Add voucher"));
            AppHost.runUntil(() -> entry.findViewById(R.id.progress).getVisibility() != View.VISIBLE, 10_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A voucher taken is listed once and its field cleared; one refused by a toast stays in its field, the list as it was.
            boolean refused = ShadowToast.shownToastCount() > toasts;
            int after = Collections.frequency(AppHost.visibleTexts(listed), voucher);
            if (refused ? !voucher.equals(field.getText().toString()) || after != rows : field.length() > 0 || after != 1) {
                throw new AssertionError(voucher + (refused ? " refused" : " not refused") + ": the field shows \"" + field.getText() + "\", the list " + after + " times");
            }
        }
        for (int i = 0; i < adults; i++) {
            // The stepper of the Adult row: its minus, count and plus.
            View row = text(root, "Adult");
            View minus = null;
            while (minus == null) {
                row = (View) row.getParent();
                minus = AppHost.find(row, v -> v.isShown() && v instanceof ImageButton && v.hasOnClickListeners());
            }
            ViewGroup stepper = (ViewGroup) minus.getParent();
            stepper.getChildAt(stepper.getChildCount() - 1).performClick();
        }
        flow.findViewById(R.id.wizard_bottom_right_button).performClick();
        WizardSeatSelectionFragment[] seats = new WizardSeatSelectionFragment[1];
        AppHost.runUntil(() -> (seats[0] = (WizardSeatSelectionFragment) flow.getSupportFragmentManager().findFragmentByTag("SEAT_SELECTION")) != null
                && seats[0].mSeatingFragment.theatreViewModel != null, 10_000);
        AppHost.tapSeats(seats[0], "E7", "E8");
        seats[0].mNextButton.performClick();
        AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag("CONCESSION_GRID") != null, 10_000);
        flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        DialogFragment[] summary = new DialogFragment[1];
        AppHost.runUntil(() -> (summary[0] = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("SUMMARY_DUMMY")) != null
                && summary[0].getDialog() != null && text(summary[0].getDialog().getWindow().getDecorView(), checkout) != null, 10_000);
        if (summary[0] == null || summary[0].getDialog() == null || text(summary[0].getDialog().getWindow().getDecorView(), checkout) == null) {
            throw new AssertionError("the order summary shows no \"" + checkout + "\": "
                    + (summary[0] == null || summary[0].getDialog() == null ? "no summary" : AppHost.visibleTexts(summary[0].getDialog().getWindow().getDecorView())));
        }
        clickUp(text(summary[0].getDialog().getWindow().getDecorView(), checkout));
        if (byPoints != null) {
            AppHost.runUntil(() -> flow.getSupportFragmentManager().findFragmentByTag("PAY_WITH_POINTS") != null && text(root, byPoints) != null, 10_000);
            clickUp(text(root, byPoints));
            flow.findViewById(R.id.wizard_bottom_next_button).performClick();
        }
        // A member's details are known; anyone else types them in.
        AppHost.runUntil(() -> flow.findViewById(R.id.first_name) != null || text(root, "Credit card") != null, 10_000);
        if (flow.findViewById(R.id.first_name) != null) {
            ((TextView) flow.findViewById(R.id.first_name)).setText("Ann");
            ((TextView) flow.findViewById(R.id.last_name)).setText("Lee");
            ((TextView) flow.findViewById(R.id.email)).setText("ann@example.com");
            ((TextView) flow.findViewById(R.id.phone)).setText("0211234567");
            clickUp(text(root, "Continue"));
        }
        AppHost.runUntil(() -> text(root, "Credit card") != null, 10_000);
        return flow;
    }

    /** Taps the row of the payment options list that is drawn with the given title, scrolling the list to it. */
    static void tapOption(FragmentActivity flow, String title) throws Exception {
        View[] label = new View[1];
        AppHost.runUntil(() -> (label[0] = optionRow(flow, title)) != null, 10_000);
        if (label[0] == null) {
            throw new AssertionError("no \"" + title + "\" row among the payment options: " + AppHost.visibleTexts(flow.getWindow().getDecorView()));
        }
        clickUp(label[0]);
    }

    /** The title of the payment options row drawn with it, looked for row by row down the list; null when there is none. */
    static View optionRow(FragmentActivity flow, String title) {
        RecyclerView list = (RecyclerView) AppHost.find(flow.getWindow().getDecorView(), v -> v.isShown() && v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof PaymentOptionsListAdapter);
        if (list == null) {
            return null;
        }
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = text(list.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the payment screen's pay button once it takes taps. */
    static void tapPay(FragmentActivity flow) throws Exception {
        AppHost.runUntil(() -> flow.findViewById(R.id.pay_now_button).isEnabled() && touchable(flow), 5_000);
        if (!flow.findViewById(R.id.pay_now_button).isEnabled() || !touchable(flow)) {
            throw new AssertionError("the pay button takes no taps: enabled " + flow.findViewById(R.id.pay_now_button).isEnabled() + ", screen touchable " + touchable(flow));
        }
        flow.findViewById(R.id.pay_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen takes touches (the payment screen blocks them while a payment is processing). */
    static boolean touchable(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Waits until the screen takes touches again, the payment it was processing over. */
    static void awaitTouchable(Activity activity) throws Exception {
        AppHost.runUntil(() -> touchable(activity), 10_000);
        if (!touchable(activity)) {
            throw new AssertionError("the screen still takes no touches");
        }
    }

    /** Taps the credit card row, types the card in and taps Checkout; the new booking, or null when none came. */
    public static Booking payOnScreen(FragmentActivity flow, String number) throws Exception {
        tapOption(flow, "Credit card");
        AppHost.runUntil(() -> flow.findViewById(R.id.et_card_number) != null && flow.findViewById(R.id.et_card_number).isShown(), 5_000);
        ((TextView) flow.findViewById(R.id.et_card_number)).setText(number);
        ((TextView) flow.findViewById(R.id.et_expiry_date)).setText("12/99");
        ((TextView) flow.findViewById(R.id.et_cvc_number)).setText("123");
        ((TextView) flow.findViewById(R.id.cardholder_input)).setText("Ann Lee");
        BookingsRepository bookings = Injection.getInjector().getInstance(BookingsRepository.class);
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        String member = loyalty.isMemberLoggedIn() ? loyalty.getLoyaltyMemberId() : null;
        List<Booking> before = bookings.getBookingsFromStorage(member);
        tapPay(flow);
        Booking[] paid = new Booking[1];
        AppHost.runUntil(() -> (paid[0] = bookings.getBookingsFromStorage(member).stream()
                .filter(booking -> before.stream().noneMatch(b -> b.vistaBookingId.equals(booking.vistaBookingId))).findFirst().orElse(null)) != null, 15_000);
        return paid[0];
    }

    /**
     * Logs the member in through the app's loyalty service once the app's start has made and logged in its anonymous
     * member (whose login clears any member stored before it ends), then waits for the member's points balance.
     */
    static void logIn(String email, String password) throws Exception {
        LoyaltyMemberStorage storage = Injection.getInjector().getInstance(LoyaltyMemberStorage.class);
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        AppHost.runUntil(() -> storage.getAnonymousLoyaltyMember() != null && storage.getUserSessionId() != null, 15_000);
        await(loyalty.loginLoyaltyMember(email, password));
        AppHost.runUntil(() -> loyalty.isMemberLoggedIn() && loyalty.getLoyaltyBalance(null) > 0, 10_000);
        if (!loyalty.isMemberLoggedIn() || !email.equals(loyalty.getLoyaltyMember().getEmail())) {
            throw new AssertionError(email + " is not logged in");
        }
    }

    /** The first shown text view under root with exactly this text; null when there is none. */
    static View text(View root, String text) {
        return AppHost.find(root, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Clicks the view, or the nearest view around it that takes clicks. */
    static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the single emits; its value. */
    static <T> T await(Single<T> single) throws Exception {
        List<T> done = Collections.synchronizedList(new ArrayList<>());
        single.subscribe(done::add, Throwable::printStackTrace);
        AppHost.runUntil(() -> !done.isEmpty(), 15_000);
        return done.get(0);
    }
}
