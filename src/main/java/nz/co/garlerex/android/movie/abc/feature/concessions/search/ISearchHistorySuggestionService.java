package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.List;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Finds earlier searches and suggestions that match what is typed.
 */
public interface ISearchHistorySuggestionService {
    List<SearchItem> getHistoryAndSuggestion(String searchText, int maxHistoricalItems, int maxSuggestionItems);
}
