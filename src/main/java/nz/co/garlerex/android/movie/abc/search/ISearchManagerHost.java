package nz.co.garlerex.android.movie.abc.search;

import android.view.Menu;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

/**
 * What the activity that holds the search bar does with it: put it up and hang it on the menu.
 */
public interface ISearchManagerHost {

    void setUpSearch(SearchView searchView);

    void onCreateOptionsMenu(Menu menu);
}
