/*
 * Supplies the persistent storage behind a search type's history.
 */
package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchType;

public interface IHistoricalSearchStorageFactory {
    IHistoricalSearchStorage createHistoricalSearchStorage(SearchType searchType);
}
