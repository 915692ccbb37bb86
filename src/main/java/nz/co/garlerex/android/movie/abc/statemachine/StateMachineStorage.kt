package nz.co.garlerex.android.movie.abc.statemachine

import java.util.LinkedList

/**
 * Keeps the state machine's flow, path and current state across process restarts.
 */
interface StateMachineStorage {

    fun getCurrentState(): State?

    fun getSavedPath(): LinkedList<State>

    fun getStateMachineFlowType(): StateMachineFlowType?

    fun saveCurrentState(state: State)

    fun savePath(path: LinkedList<State>)

    fun saveStateMachineFlowType(stateMachineFlowType: StateMachineFlowType)
}
