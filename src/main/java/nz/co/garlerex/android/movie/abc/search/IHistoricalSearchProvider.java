/*
 * The contract for one category's history: adding with merging, clearing, case-insensitive
 * substring matching, a slice of recent entries and the two size limits.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.common.collect.ImmutableList;

public interface IHistoricalSearchProvider {
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);
    void clearHistoricalSearches();
    ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(String text);
    int getMaximumRecentHistoricalSearches();
    int getMaximumStoredHistoricalSearches();
    ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches();
}
