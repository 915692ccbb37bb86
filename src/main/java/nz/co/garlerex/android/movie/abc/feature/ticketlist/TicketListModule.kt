/*
 * Registers Guice bindings so the ticket list repository and service interfaces resolve to their
 * implementations, each created once and shared as a singleton.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import com.google.inject.AbstractModule
import com.google.inject.Singleton

class TicketListModule : AbstractModule() {

    override fun configure() {
        bind(TicketListRepository::class.java)
                .to(TicketListRepositoryImpl::class.java)
                .`in`(Singleton::class.java)

        bind(TicketListService::class.java)
                .to(TicketListServiceImpl::class.java)
                .`in`(Singleton::class.java)
    }
}
