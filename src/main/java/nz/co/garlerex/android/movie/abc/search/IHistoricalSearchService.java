package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchType;
import unnamed.SeatList;

/**
 * Takes the search type on each call and dispatches to that type's history. Unsupported types
 * yield null or zero.
 */
public interface IHistoricalSearchService {
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);
    void clearHistoricalSearches(SearchType searchType);
    SeatList<HistoricalSearchModel> getMatchingHistoricalSearches(SearchType searchType, String text);
    int getMaximumRecentHistoricalSearches(SearchType searchType);
    int getMaximumStoredHistoricalSearches(SearchType searchType);
    SeatList<HistoricalSearchModel> getRecentHistoricalSearches(SearchType searchType);
}
