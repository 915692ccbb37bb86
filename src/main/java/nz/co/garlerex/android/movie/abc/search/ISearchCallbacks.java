package nz.co.garlerex.android.movie.abc.search;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * The screen that the search bar currently serves.
 */
public interface ISearchCallbacks {

    void onSearchOpen();

    void onSearchClosed();

    void onEditTextClick();

    void onUserSearchSubmitted(String query);

    void onSearchItemClick(SearchItem searchItem);
}
