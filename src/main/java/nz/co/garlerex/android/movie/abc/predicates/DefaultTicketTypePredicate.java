/*
 * Passes a session ticket type that is not complimentary, not in the VOUCHER category and not a
 * third-party member ticket.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.framework.model.SessionTicketType;

import com.google.common.base.Predicate;
import unnamed.TicketCategory;

public class DefaultTicketTypePredicate implements Predicate<SessionTicketType> {

    @Override
    public boolean apply(SessionTicketType sessionTicketType) {
        // The member flag is a nullable Boolean, so null counts as not a member ticket.
        return !sessionTicketType.IsComplimentaryTicket &&
                sessionTicketType.getTicketCategory() != TicketCategory.VOUCHER &&
                !(sessionTicketType.IsThirdPartyMemberTicket != null && sessionTicketType.IsThirdPartyMemberTicket);
    }
}
