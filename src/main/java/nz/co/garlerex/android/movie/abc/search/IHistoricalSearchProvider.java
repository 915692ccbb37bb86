package nz.co.garlerex.android.movie.abc.search;

import unnamed.SeatList;

/**
 * One search history for a single search type, with its stored and recent limits.
 */
public interface IHistoricalSearchProvider {
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);
    void clearHistoricalSearches();
    SeatList<HistoricalSearchModel> getMatchingHistoricalSearches(String text);
    int getMaximumRecentHistoricalSearches();
    int getMaximumStoredHistoricalSearches();
    SeatList<HistoricalSearchModel> getRecentHistoricalSearches();
}
