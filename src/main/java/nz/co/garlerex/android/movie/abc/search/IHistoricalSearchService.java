/*
 * A per-category facade over search history. Each method selects a category by its SearchType
 * argument, or for adds by the model's own category, and answers for that category alone.
 */
package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchType;
import com.google.common.collect.ImmutableList;

public interface IHistoricalSearchService {
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);
    void clearHistoricalSearches(SearchType searchType);
    ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(SearchType searchType, String text);
    int getMaximumRecentHistoricalSearches(SearchType searchType);
    int getMaximumStoredHistoricalSearches(SearchType searchType);
    ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches(SearchType searchType);
}
