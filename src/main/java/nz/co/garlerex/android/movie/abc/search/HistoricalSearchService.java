/*
 * Routes each history request to the provider for its search type. The Concession provider is
 * created once, in the constructor, so its stored history is loaded when this service is injected,
 * and every later call shares that single list. For any other type, adds and clears do nothing,
 * list queries return null and the limits return 0.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Inject;

import unnamed.SearchType;
import com.google.common.collect.ImmutableList;

public class HistoricalSearchService implements IHistoricalSearchService {

    public final IHistoricalSearchProvider concessionHistoricalSearchProvider;

    @Inject
    public HistoricalSearchService(IHistoricalSearchProviderFactory historicalSearchProviderFactory) {
        // Created through the factory with the Concession type, which gets the 100-entry stored
        // and 5-entry recent limits.
        concessionHistoricalSearchProvider = historicalSearchProviderFactory.createHistoricalSearchProvider(SearchType.Concession);
    }

    @Override
    public void addHistoricalSearch(HistoricalSearchModel historicalSearch) {
        // Dispatches on the category carried by the model itself rather than on a separate
        // argument.
        switch (historicalSearch.getSearchCategory()) {
            case Concession:
                concessionHistoricalSearchProvider.addHistoricalSearch(historicalSearch);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearHistoricalSearches(SearchType searchType) {
        switch (searchType) {
            case Concession:
                concessionHistoricalSearchProvider.clearHistoricalSearches();
                break;
            default:
                break;
        }
    }

    @Override
    public ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(SearchType searchType, String text) {
        switch (searchType) {
            case Concession:
                return concessionHistoricalSearchProvider.getMatchingHistoricalSearches(text);
            default:
                // Returns null instead of an empty list, so callers must check before iterating.
                return null;
        }
    }

    @Override
    public int getMaximumRecentHistoricalSearches(SearchType searchType) {
        switch (searchType) {
            case Concession:
                return concessionHistoricalSearchProvider.getMaximumRecentHistoricalSearches();
            default:
                // Zero signals that no history is kept for this type.
                return 0;
        }
    }

    @Override
    public int getMaximumStoredHistoricalSearches(SearchType searchType) {
        switch (searchType) {
            case Concession:
                return concessionHistoricalSearchProvider.getMaximumStoredHistoricalSearches();
            default:
                return 0;
        }
    }

    @Override
    public ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches(SearchType searchType) {
        switch (searchType) {
            case Concession:
                return concessionHistoricalSearchProvider.getRecentHistoricalSearches();
            default:
                return null;
        }
    }
}
