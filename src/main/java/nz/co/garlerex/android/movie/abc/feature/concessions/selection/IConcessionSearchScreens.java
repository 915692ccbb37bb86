package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

/**
 * Switches the concession screen between the item grid and the search results.
 */
public interface IConcessionSearchScreens {
    void showConcessionGrid();

    void showSearchResults();
}
