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
 * Maps purchase-flow states to the fragment shown for each. Both methods switch on State ordinals,
 * so reordering or inserting State constants silently changes the mapping with no compile error.
 */
public class PurchaseFlowFragmentFactory {

    // Cases are the ordinals of State.
    public static Fragment getFragmentForState(final State state) {
        // A null state throws NullPointerException here. Ordinals 0, 8, 17 and anything above 20
        // have no case and end in the IllegalStateException below. Every call builds a new
        // fragment instance.
        switch (state.ordinal()) {
            case 1:
                return new FilmContentFragment();
            case 2:
                return new CinemaContentFragment();
            case 3:
                return new CinemaForFoodWizardContentFragment();
            case 4:
                return new WizardFilmFirstFragment();
            case 5:
                return new WizardCinemaFirstFragment();
            case 6:
                return new ConcessionWizardFragment();
            case 7:
                return new WizardTicketSelectionFragment();
            case 9:
                return new WizardSeatSelectionFragment();
            case 10:
                return new ConcessionDeliveryModeSelectionFragment();
            case 11:
                return new ConcessionPickupOrDeliverySelectionFragment();
            case 12:
                return new ConcessionScannerFragment();
            case 13:
                return new CustomerDetailFragment();
            case 14:
                return new PaymentOptionsFragment();
            // These three states share one fragment type.
            case 15:
            case 19:
            case 20:
                return new BookingInfoContentFragment();
            case 16:
                return new PayWithPointsFragment();
            case 18:
                return new PurchasesContentFragment();
            default:
                throw new IllegalStateException("No Fragment mapped to State: " + state);
        }
    }

    /**
     * Root states are ordinals 1, 2, 3 and 18, the ones mapped to the content fragments above. Any
     * other ordinal returns false rather than throwing, even one with no fragment.
     */
    public static boolean isRootState(final State state) {
        switch (state.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 18:
                return true;
            default:
                return false;
        }
    }

}
