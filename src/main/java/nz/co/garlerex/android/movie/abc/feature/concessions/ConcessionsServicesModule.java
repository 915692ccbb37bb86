package nz.co.garlerex.android.movie.abc.feature.concessions;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.IConcessionSearchService;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsServiceImpl;

import unnamed.StringBuilders;

public class ConcessionsServicesModule extends AbstractModule {
    @Override
    public void configure() {
        // The last link binds ForYouConcessionsService to ForYouConcessionsServiceImpl as a
        // singleton. The earlier arguments list IConcessionsService and IConcessionSearchService,
        // each with its implementation and Singleton.
        StringBuilders.toInScopeAndBind(StringBuilders.bindInScopeAndBind(this, IConcessionsService.class, ConcessionsServiceImpl.class, Singleton.class,
                IConcessionSearchService.class), ConcessionSearchService.class, Singleton.class,
                this, ForYouConcessionsService.class).to(ForYouConcessionsServiceImpl.class).in(Singleton.class);

    }
}
