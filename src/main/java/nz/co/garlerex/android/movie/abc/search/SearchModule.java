/*
 * Guice module wiring the search feature. One SearchManager instance serves both its manager and
 * host interfaces. The concession suggestion, history-suggestion, historical search, provider
 * factory and storage factory services are bound as singletons.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchSuggestionService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchSuggestionService;

public class SearchModule extends AbstractModule
{
    public static final String CONCESSION_SEARCH_SUGGESTION = "concession_search_suggestion";

    @Override
    public void configure()
    {
        bind(SearchManager.class).in(Singleton.class);
        // Both interfaces link to the singleton-scoped class, so callers of either share one
        // manager and its state.
        bind(ISearchManager.class).to(SearchManager.class);
        bind(ISearchManagerHost.class).to(SearchManager.class);

        // Qualified by the CONCESSION_SEARCH_SUGGESTION name; an injection point must carry the
        // same @Named value to receive it.
        bind(ISearchSuggestionService.class).annotatedWith(Names.named(CONCESSION_SEARCH_SUGGESTION)).to(ConcessionSearchSuggestionService.class).in(Singleton.class);
        bind(ISearchHistorySuggestionService.class).to(ConcessionSearchHistorySuggestionService.class).in(Singleton.class);
        bind(IHistoricalSearchProviderFactory.class).to(HistoricalSearchProviderFactory.class).in(Singleton.class);
        bind(IHistoricalSearchStorageFactory.class).to(HistoricalSearchStorageFactory.class).in(Singleton.class);
        bind(IHistoricalSearchService.class).to(HistoricalSearchService.class).in(Singleton.class);
    }
}
