package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

import unnamed.FilterPredicate;
import unnamed.TicketCategory;

/**
 * Leaves out tickets in the voucher category.
 */
public class DefaultTicketPredicate implements FilterPredicate<SelectedTickets.TicketTracker> {
    @Override
    public boolean apply(SelectedTickets.TicketTracker ticketTracker) {
        return ticketTracker.getType().getTicketCategory() != TicketCategory.VOUCHER;
    }
}
