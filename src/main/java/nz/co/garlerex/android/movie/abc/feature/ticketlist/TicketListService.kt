package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.framework.model.SessionTicketType

import io.reactivex.Single

/**
 * Service for accessing ticket data.
 */

interface TicketListService {

    /**
     * Get ticket data for specified session.
     *
     * @param sessionID Session ID
     * @param cinemaID Cinema ID
     *
     * @return Session ticket data
     */
    fun getTicketList(sessionID: String, cinemaID: String): Single<List<SessionTicketType>>
}
