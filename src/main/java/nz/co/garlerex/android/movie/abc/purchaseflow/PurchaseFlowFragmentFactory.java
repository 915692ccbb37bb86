/*
 * Turns a state-machine State into the Fragment that shows it, and tells which states sit at the
 * root of the flow. Both methods are static switches over the same enum but are independent of
 * each other. A new State needs a case in getFragmentForState or that method throws, while
 * isRootState simply answers false for it.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.feature.concessions.CinemaForFoodWizardContentFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionPickupOrDeliverySelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionWizardFragment;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.CustomerDetailFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsFragment;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.BookingInfoContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.PurchasesContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardCinemaFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardFilmFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.WizardTicketSelectionFragment;

/**
 * Maps purchase-flow states to the fragment shown for each.
 */
public class PurchaseFlowFragmentFactory {

    /**
     * Only the enum value picks the fragment. Each fragment is built with its no-argument
     * constructor and no arguments Bundle is set here, so any data a screen needs has to reach it
     * some other way.
     */
    public static Fragment getFragmentForState(final State state) {
        // A null state throws NullPointerException here. NONE, SIGN_IN_PAGE and PAST_PURCHASES
        // have no case and end in the IllegalStateException below. Every call builds a new
        // fragment instance.
        switch (state) {
            case FILM_LIST:
                return new FilmContentFragment();
            case CINEMA_LIST:
                return new CinemaContentFragment();
            case CINEMA_LIST_CONCESSIONS:
                return new CinemaForFoodWizardContentFragment();
            // The session-selection pair maps crosswise by name: CINEMA_SESSION_SELECTION shows
            // WizardFilmFirstFragment and FILM_SESSION_SELECTION shows WizardCinemaFirstFragment.
            case CINEMA_SESSION_SELECTION:
                return new WizardFilmFirstFragment();
            case FILM_SESSION_SELECTION:
                return new WizardCinemaFirstFragment();
            case CONCESSION_GRID:
                return new ConcessionWizardFragment();
            case TICKET_LIST:
                return new WizardTicketSelectionFragment();
            case SEAT_SELECTION:
                return new WizardSeatSelectionFragment();
            // CONCESSION_LIST_OPTIONS and CONCESSION_DELIVERY_OPTIONS are two distinct steps with
            // two distinct fragment classes, not aliases like the booking cases below.
            case CONCESSION_LIST_OPTIONS:
                return new ConcessionDeliveryModeSelectionFragment();
            case CONCESSION_DELIVERY_OPTIONS:
                return new ConcessionPickupOrDeliverySelectionFragment();
            case CONCESSION_SCANNER:
                return new ConcessionScannerFragment();
            case CUSTOMER_DETAIL:
                return new CustomerDetailFragment();
            case PAYMENT_LIST:
                return new PaymentOptionsFragment();
            // SUCCESS, BOOKING_DETAIL and LINKED_BOOKING_DETAIL fall through to one fragment type,
            // so a caller cannot tell from the fragment's class alone which of the three produced
            // it.
            case SUCCESS:
            case BOOKING_DETAIL:
            case LINKED_BOOKING_DETAIL:
                return new BookingInfoContentFragment();
            case PAY_WITH_POINTS:
                return new PayWithPointsFragment();
            case BOOKING_LIST:
                return new PurchasesContentFragment();
            // Every State without a case above lands here, so the caller gets an unchecked
            // exception naming the state rather than a null fragment.
            default:
                throw new IllegalStateException("No Fragment mapped to State: " + state);
        }
    }

    /**
     * Root states are FILM_LIST, CINEMA_LIST, CINEMA_LIST_CONCESSIONS and BOOKING_LIST, the ones
     * mapped to the content fragments above. Any other state returns false rather than throwing,
     * even one with no fragment.
     */
    public static boolean isRootState(final State state) {
        // As in getFragmentForState, switching on a null state throws NullPointerException before
        // any case is tested.
        switch (state) {
            case FILM_LIST:
            case CINEMA_LIST:
            case CINEMA_LIST_CONCESSIONS:
            case BOOKING_LIST:
                return true;
            default:
                return false;
        }
    }

}
