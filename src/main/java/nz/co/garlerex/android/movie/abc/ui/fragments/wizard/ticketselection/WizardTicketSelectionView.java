/*
 * Operations the ticket selection presenter calls to drive the screen: list controls, progress,
 * login button visibility, filters and totals, and nextAction, whose promise is chained after the
 * ticketing request.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;

import org.jdeferred.Promise;

public interface WizardTicketSelectionView {
    void disableTicketListControls();

    void enableTicketListControls();

    void hideProgress(int nextButtonMessageId);

    Promise<State, String, Progress>  nextAction();

    void reloadTicketList();

    void setLoginButtonVisibility(int visibility);

    void setNextButtonEnabled();

    void showProgress();

    void updateTicketListFilters();

    void updateTotals();
}
