/*
 * Builds the concession search dropdown. It lists up to maxHistoricalItems past concession
 * searches that match the text, then up to maxSuggestionItems suggestions. History entries are
 * wrapped as HISTORIC SearchItems, and the last one kept is flagged with isLast. Suggestions are
 * appended unchanged and in their original order.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.search.HistoricalSearchModel;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

import javax.inject.Inject;
import javax.inject.Named;
import unnamed.SearchType;

public class ConcessionSearchHistorySuggestionService implements ISearchHistorySuggestionService {

    public final ISearchSuggestionService searchSuggestionService;
    public final IHistoricalSearchService historicalSearchService;

    @Inject
    public ConcessionSearchHistorySuggestionService(@Named("concession_search_suggestion") ISearchSuggestionService searchSuggestionService, IHistoricalSearchService historicalSearchService) {

        this.searchSuggestionService = searchSuggestionService;
        this.historicalSearchService = historicalSearchService;
    }

    @Override
    public List<SearchItem> getHistoryAndSuggestion(String searchText, int maxHistoricalItems,
                                                    int maxSuggestionItems) {
        // Only history of the Concession search type is looked up, so other searches' history does
        // not appear here.
        List<HistoricalSearchModel> historicSearches = historicalSearchService.getMatchingHistoricalSearches(SearchType.Concession, searchText);
        List<SearchItem> historicSearchItems = new ArrayList<SearchItem>();
        int count = 0;

        for(HistoricalSearchModel historicalSearchModel : historicSearches) {

            // A cap of zero or less stops the loop at once, so no history items are added.
            if (count >= maxHistoricalItems) {
                break;
            }

            // Flags the last history row kept, either at the end of the matches or at the cap.
            // With 5 matches and a cap of 3, counts 0 to 2 are kept and count 2 is flagged because
            // count + 1 equals 3. With 2 matches and a cap of 3, count 1 is flagged because it
            // equals size - 1.
            boolean isLast = count == (historicSearches.size() - 1) || (count + 1 == maxHistoricalItems);
            historicSearchItems.add(new SearchItem(SearchItem.Type.HISTORIC, historicalSearchModel.getSearchText(), isLast, searchText));
            count++;
        }

        // Suggestions always follow all history items in the final list.
        List<SearchItem> suggestions = searchSuggestionService.getSuggestions(searchText);
        List<SearchItem> finalList = new ArrayList<SearchItem>();
        finalList.addAll(historicSearchItems);
        // The counter is reset so the suggestion cap is applied separately from the history cap.
        count = 0;

        for (SearchItem suggestion : suggestions) {

            if (count >= maxSuggestionItems) {
                break;
            }

            finalList.add(suggestion);
            count++;
        }

        return finalList;
    }
}
