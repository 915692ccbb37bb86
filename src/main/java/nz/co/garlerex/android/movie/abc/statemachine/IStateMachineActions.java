package nz.co.garlerex.android.movie.abc.statemachine;

import org.jdeferred.Promise;

/**
 * What the screens of a flow ask of the state machine: start a flow, move on by an action, go back.
 */
public interface IStateMachineActions {

    State start(StateMachineFlowType stateMachineFlowType);

    State start(StateMachineFlowType flowType, State initialState);

    State start(StateMachineFlowType stateMachineFlowType, State initialState, State previousState);

    Promise<State, String, Progress> next(Action action);

    State back();
}
