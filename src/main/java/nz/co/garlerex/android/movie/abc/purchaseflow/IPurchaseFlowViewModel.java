/*
 * Sets out what the purchase flow screen can ask of its model: starting a flow by type alone or
 * with a current and an end state, resetting it with or without an extra path of states, switching
 * back navigation on or off, and saving and restoring its state through a Bundle.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * The purchase flow screen's model: runs the flow on the state machine and keeps its state across
 * the activity's lifecycle.
 */
public interface IPurchaseFlowViewModel extends ISavedPurchaseFlowStateProvider {

    void close();

    State getCurrentState();

    StateMachineFlowType getInitialFlowType();

    IStateMachineActions getStateMachineActions();

    boolean isBackEnabled();

    void processFlowType(StateMachineFlowType type);

    void processFlowTypeWithState(StateMachineFlowType type, State endState, State currentState);

    void reset();

    void reset(LinkedList<State> additionalPath);

    void restoreInstanceState(Bundle savedInstanceState);

    /**
     * Writes into outState what restoreInstanceState later reads back.
     */
    void saveInstanceState(Bundle outState);

    void setBackEnabled(boolean backEnabled);

    void setInitialStateAction(StateMachineFlowType initialStateAction);

    void setStateMachineListener();

    boolean shouldShowBackArrowForToolbar();
}
