package nz.co.garlerex.android.movie.abc.purchaseflow;

import nz.co.garlerex.android.movie.abc.statemachine.State;

/**
 * The screen that shows the purchase flow: shows the fragment of a state, or closes the flow.
 */
public interface IViewNavigation {

    void showFragmentForState(State state);

    void close();
}
