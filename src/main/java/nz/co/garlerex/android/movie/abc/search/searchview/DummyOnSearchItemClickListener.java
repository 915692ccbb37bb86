package nz.co.garlerex.android.movie.abc.search.searchview;

/**
 * A search item click listener that does nothing, for while no screen listens.
 */
public class DummyOnSearchItemClickListener implements SearchAdapter.OnSearchItemClickListener {

    @Override
    public void onHistoricalOrSuggestionItemClick(SearchItem searchItem) {
    }
}
