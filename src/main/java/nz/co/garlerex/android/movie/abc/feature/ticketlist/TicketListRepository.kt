package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.framework.model.SessionTicketType

import io.reactivex.Single

/**
 * Repository for accessing ticket data.
 */
interface TicketListRepository {

    /**
     * Get ticket data for specified session.
     *
     * @param sessionId Session ID
     * @param cinemaId Cinema ID
     *
     * @return Session ticket data
     */
    fun getTicketList(sessionId: String, cinemaId: String): Single<List<SessionTicketType>>
}
