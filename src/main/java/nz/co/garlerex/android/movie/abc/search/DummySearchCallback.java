package nz.co.garlerex.android.movie.abc.search;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Search callbacks that do nothing, for while no screen listens.
 */
public class DummySearchCallback implements ISearchCallbacks {

    @Override
    public void onSearchOpen() {
    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    public void onEditTextClick() {
    }

    @Override
    public void onUserSearchSubmitted(String query) {
    }

    @Override
    public void onSearchItemClick(SearchItem searchItem) {
    }
}
