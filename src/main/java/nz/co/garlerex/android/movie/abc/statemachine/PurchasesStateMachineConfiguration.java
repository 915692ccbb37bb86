/*
 * Defines the purchases flow as a straight chain in which BOOKING_LIST leads to BOOKING_DETAIL,
 * which leads to LINKED_BOOKING_DETAIL, with BOOKING_LIST as the start state.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

import javax.inject.Inject;

public class PurchasesStateMachineConfiguration implements IStateMachineConfiguration {

    public static final String TAG = PurchasesStateMachineConfiguration.class.getSimpleName();

    /**
     * Initialised at declaration so the map exists before the constructor body runs its add calls.
     * LINKED_BOOKING_DETAIL gets no entry of its own.
     */
    public final HashMap<State, StateConfiguration> config = new HashMap<>();

    @Inject
    public PurchasesStateMachineConfiguration(final TransitionFactory transitionFactory) {
        add(new StateConfiguration(State.BOOKING_LIST, State.BOOKING_DETAIL));
        add(new StateConfiguration(State.BOOKING_DETAIL, State.LINKED_BOOKING_DETAIL));
    }

    private void add(final StateConfiguration stateMachine) {
        config.put(stateMachine.state, stateMachine);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.BOOKING_LIST;
    }
}
