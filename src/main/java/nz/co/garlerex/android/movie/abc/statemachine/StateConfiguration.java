/*
 * Holds one state's outgoing routes, either as a single fixed nextState or as a Table keyed by
 * target State and Action that holds the Transition guarding each move.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import com.google.common.collect.Table;

public class StateConfiguration {

    public final State state;

    public final Table<State, Action, Transition> transitions;

    //used for states with a single transition
    public final State nextState;

    /**
     * Leaves nextState null, so callers must look in transitions; the (state, nextState)
     * constructor leaves transitions null instead.
     */
    public StateConfiguration(final State state, final Table<State, Action, Transition> transitions) {
        this.state = state;
        this.nextState = null;
        this.transitions = transitions;
    }

    public StateConfiguration(final State state, final State nextState) {
        this.state = state;
        this.nextState = nextState;
        this.transitions = null;
    }

    public StateConfiguration(final State state, final State nextState, final Table<State, Action, Transition> transitions) {
        this.state = state;
        this.nextState = nextState;
        this.transitions = transitions;
    }
}
