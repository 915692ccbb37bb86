/*
 * Passes a selected ticket tracker unless its ticket type's category is VOUCHER, so any other
 * category, including null, passes.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

import com.google.common.base.Predicate;
import unnamed.TicketCategory;

public class DefaultTicketPredicate implements Predicate<SelectedTickets.TicketTracker> {
    @Override
    public boolean apply(SelectedTickets.TicketTracker ticketTracker) {
        return ticketTracker.getType().getTicketCategory() != TicketCategory.VOUCHER;
    }
}
