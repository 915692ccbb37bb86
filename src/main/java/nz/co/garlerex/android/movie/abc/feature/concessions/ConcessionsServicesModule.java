/*
 * Supplies the concession, concession-search and for-you concession services through Guice. Any
 * class asking for one of these interfaces receives the same implementation instance for as long
 * as the injector lives.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.IConcessionSearchService;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsServiceImpl;


public class ConcessionsServicesModule extends AbstractModule {
    /**
     * Guice calls this while the injector is built. Swapping an implementation class here changes
     * it for every consumer.
     */
    @Override
    public void configure() {
        // IConcessionsService, IConcessionSearchService and ForYouConcessionsService, each bound to
        // its implementation as a singleton.
        bind(IConcessionsService.class).to(ConcessionsServiceImpl.class).in(Singleton.class);
        bind(IConcessionSearchService.class).to(ConcessionSearchService.class).in(Singleton.class);
        bind(ForYouConcessionsService.class).to(ForYouConcessionsServiceImpl.class).in(Singleton.class);

    }
}
