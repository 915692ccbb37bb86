/*
 * Cinema picker step of the food-and-drink ordering flow. Filtering is limited to regions. Picking
 * a cinema closes search, resets the order state for that cinema and advances the wizard's state
 * machine. The screen title is set on every resume.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;

import javax.inject.Inject;

public class CinemaForFoodWizardContentFragment extends CinemaContentFragment {

    @Inject
    public IStateMachineActions stateMachineActions;

    @Inject
    public ITitleManager titleManager;

    @Inject
    public ISearchManager searchManager;

    @Override
    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.RegionOnly;
    }

    @Override
    public void onCinemaSelected(@NonNull final Cinema cinema) {
        // Search closes at once, before the flow moves on, so it is not left open over the next
        // step.
        searchManager.closeImmediately();
        // The order state is reset with the chosen cinema's id before the state machine advances,
        // so the next step starts from that cinema.
        orderStateService.resetOrderStateForFoodPurchaseFlow(cinema.getId());
        stateMachineActions.next(Action.CONTINUE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set after super.onResume each time, so returning to this screen restores
        // it.
        titleManager.displayTitle(R.string.menu_heading_food_and_drink);
    }

    @Override
    public boolean isTicketingWizard() {
        return false;
    }
}
