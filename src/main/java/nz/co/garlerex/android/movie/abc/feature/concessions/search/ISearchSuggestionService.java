package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.List;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Suggests items whose names match what is typed.
 */
public interface ISearchSuggestionService {
    List<SearchItem> getSuggestions(String searchText);
}
