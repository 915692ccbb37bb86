package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

/**
 * Makes the transition check that answers a decision.
 */
public interface TransitionFactory {

    Transition create(Decision decision);
}
