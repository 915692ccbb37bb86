package nz.co.garlerex.android.movie.abc.dataprovider

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

class OrderResetStateChangeListener(private val orderStateService: IOrderStateService) : StateChangeListener {
    /**
     * Only backward navigation affects the order. The other callbacks do nothing.
     */
    override fun onStart(flow: StateMachineFlowType, atState: State) {
    }

    override fun onReset(toState: State) {
    }

    override fun onNext(fromState: State, action: Action, toState: State) {
    }

    /**
     * Going back to the film list or either cinema list, or back out of the flow (NONE), abandons
     * the current order, so it is reset and cancelled. All other back steps keep it.
     */
    override fun onBack(fromState: State, toState: State) {
        if(toState == State.FILM_LIST  || toState == State.CINEMA_LIST || toState == State.CINEMA_LIST_CONCESSIONS || toState == State.NONE) {
            orderStateService.resetAndCancelOrder()
        }
    }

    override fun onHistoryReplaced(vararg history: State) {
    }
}
