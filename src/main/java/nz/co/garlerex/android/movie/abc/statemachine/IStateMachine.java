/*
 * Contract for a running flow: reading the current state, resetting to the default, to a given
 * state or to a path, managing change listeners, reporting the flow type, saving and restoring
 * state, and getting the path as a LinkedList.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.LinkedList;

public interface IStateMachine extends IStateMachineActions {

    State getCurrentState();

    void reset();

    void reset(State initialState);

    void reset(LinkedList<State> statePath);

    void addListener(StateChangeListener listener);

    void removeListener(StateChangeListener listener);

    StateMachineFlowType getFlowType();

    void saveState();

    void restoreState();

    LinkedList<State> getPathClone();
}
