/*
 * Decides whether adding `quantity` tickets of one session ticket type to the current selection is
 * allowed. Checks run in a fixed order: order-wide cap, per-type cap, loyalty points balance,
 * loyalty-only ticket quantity, then the loyalty-purchases-only setting. The first failing check
 * shows one error through the error presenter and returns false, so at most one message appears
 * per call. Both count caps are skipped entirely when the configured order maximum is negative.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import javax.inject.Inject;
import unnamed.TicketCategory;

public class TicketValidationService implements ITicketValidationService {
    public final AppSettings settings;
    public final IErrorPresenter errorPresenter;
    public final LoyaltyService loyaltyService;

    @Inject
    public TicketValidationService(AppSettings settings, IErrorPresenter errorPresenter, LoyaltyService loyaltyService) {
        this.settings = settings;
        this.errorPresenter = errorPresenter;
        this.loyaltyService = loyaltyService;
    }

    @Override
    public boolean isTicketSelectionValid(
            SelectedTickets selectedTicketList, SessionTicketType ticketType, int quantity) {

        int maxPerTypeCount = ticketType.QuantityAvailablePerOrder;

        int maxOrderCount = settings.getMaxTicketsAllowed();
        // A negative maximum turns off both the order cap and the per-type cap. Example: max 10, 8
        // already selected, quantity 3 gives 11 > 10, so it fails.
        if (maxOrderCount >= 0) {
            // Vouchers do not count toward the order-wide cap.
            int currentOrderCount = selectedTicketList.getTotalCountExcludingVouchers();

            SelectedTickets.TicketTracker tracker = selectedTicketList.getTicketTracker(ticketType.TicketTypeCode);
            // No tracker means none of this type is selected yet, so the count starts at zero.
            int ticketsPurchased = tracker == null ? 0 : tracker.getTicketCount();

            if (currentOrderCount + quantity > maxOrderCount) {
                errorPresenter.showError(R.string.ticket_selection_maximum_reached);
                return false;
            }

            if (ticketsPurchased + quantity > maxPerTypeCount) {
                errorPresenter.showError(R.string.ticket_selection_maximum_of_type_reached, ticketType.Description);
                return false;
            }
        }

        double availableLoyaltyPointsBalance =
                loyaltyService.getLoyaltyBalance(ticketType.LoyaltyBalanceTypeId);

        // Points already committed by selected tickets on the same loyalty balance type as this
        // ticket type.
        double loyaltyPointsRequired =
                selectedTicketList.getTotalLoyaltyPoints(ticketType.LoyaltyBalanceTypeId);

        // The cost is added once, independent of `quantity`; a null or non-positive cost adds
        // nothing.
        if (ticketType.LoyaltyPointsCost != null && ticketType.LoyaltyPointsCost > 0) {
            loyaltyPointsRequired += ticketType.LoyaltyPointsCost;
        }

        // If nothing is required, the check passes even with a zero balance. Example: balance 100,
        // 80 committed, cost 30 gives 110 > 100, so it fails.
        if (availableLoyaltyPointsBalance < loyaltyPointsRequired &&
                loyaltyPointsRequired > 0) {
            errorPresenter.showError(R.string.ticket_selection_not_enough_loyalty_points);
            return false;
        }

        if (ticketType.IsAvailableAsLoyaltyRecognitionOnly || ticketType.IsAvailableForLoyaltyMembersOnly) {

            // A null or negative loyalty quantity means there is no loyalty-ticket limit.
            if (ticketType.LoyaltyQuantityAvailable != null && ticketType.LoyaltyQuantityAvailable >= 0) {
                long loyaltyTicketCount = selectedTicketList.getTotalLoyaltyCount(ticketType.LoyaltyBalanceTypeId);
                // Compares only the count already selected, not the count plus `quantity`. With a
                // limit of 2 and 2 selected, the call fails.
                if (loyaltyTicketCount >= ticketType.LoyaltyQuantityAvailable) {
                    errorPresenter.showError(R.string.ticket_selection_maximum_of_type_reached, ticketType.Description);
                }
                if (loyaltyTicketCount >= ticketType.LoyaltyQuantityAvailable) {
                    return false;
                }
            }
        }

        // Vouchers stay allowed when only loyalty purchases are permitted.
        if (settings.getAllowLoyaltyPurchasesOnly()
                && !ticketType.IsAvailableForLoyaltyMembersOnly
                && ticketType.getTicketCategory() != TicketCategory.VOUCHER) {
            errorPresenter.showError(R.string.ticket_selection_not_available);
            return false;
        }

        return true;
    }
}
