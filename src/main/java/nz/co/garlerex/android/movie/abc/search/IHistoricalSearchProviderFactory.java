/*
 * Creates the history provider for a given search type.
 */
package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchType;

public interface IHistoricalSearchProviderFactory {
    IHistoricalSearchProvider createHistoricalSearchProvider(SearchType searchType);
}
