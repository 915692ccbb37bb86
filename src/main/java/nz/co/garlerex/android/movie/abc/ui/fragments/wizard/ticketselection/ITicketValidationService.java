package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

/**
 * Checks that a ticket selection stays within the order's limits, showing the error where it does not.
 */
public interface ITicketValidationService {
    boolean isTicketSelectionValid(SelectedTickets selectedTicketList, SessionTicketType ticketType, int quantity);
}
