package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * Picks the configuration of a flow type.
 */
public interface IStateMachineConfigurationFactory {

    IStateMachineConfiguration getConfigurationForFlow(StateMachineFlowType flowType);

    State getDefaultInitialStateForFlow(StateMachineFlowType flowType);
}
