package nz.co.garlerex.android.movie.abc.dataprovider.data

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

/**
 * Keeps the ids of the order's selection and its flow type across restarts.
 */
interface OrderStateStorage {
    fun setCinemaId(cinemaId: String?)
    fun setFilmId(filmId: String?)
    fun setIndexingSessionId(sessionId: String?)
    fun setTicketingSessionId(sessionId: String?)
    fun clear()
    fun setStateMachineFlowType(stateMachineFlowType: StateMachineFlowType?)
    fun getStateMachineFlowType(): StateMachineFlowType?
    fun getFilmId(): String?
    fun getIndexingSessionId(): String?
    fun getCinemaId(): String?
    fun getTicketingSessionId(): String?
}
