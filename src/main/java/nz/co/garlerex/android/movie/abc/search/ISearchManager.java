package nz.co.garlerex.android.movie.abc.search;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.observables.Event;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * The search bar as the screens use it: its text, its state, and the suggestions it shows.
 */
public interface ISearchManager {

    void closeAnimating();

    void closeImmediately();

    void disableSearchMenuItem();

    void enableSearchMenuItem();

    Event<String> getQueryChangedEvent();

    String getSearchText();

    List<String> getSearchWords();

    void hideHistoricalAndSuggestionItems();

    boolean isSearchOpen();

    void openAnimating();

    void openImmediately();

    void removeAllListeners();

    void setListener(ISearchCallbacks searchCallbacks);

    void setSearchItemsAndShow(List<SearchItem> searchItems);

    void setSearchState(String searchText, String searchHint);

    void setSearchText(String newSearchText);

    void showHistoricalAndSuggestionItems(ISearchHistorySuggestionService provider, IHistoricalSearchService historicalManager);
}
