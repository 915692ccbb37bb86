package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * Told each time the state machine starts, resets, moves on or goes back.
 */
public interface StateChangeListener {

    void onStart(StateMachineFlowType flowType, State state);

    void onReset(State state);

    void onNext(State fromState, Action action, State toState);

    void onBack(State fromState, State toState);

    void onHistoryReplaced(State... states);
}
