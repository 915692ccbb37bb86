/*
 * Produces search suggestions from the concessions cached for the selected cinema. Each concession
 * whose suggestion index matches the typed text and that also passes the shared concession
 * predicate becomes one suggestion entry. When the cinema has no concession data, the failure is
 * logged and an empty list is returned.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.ConcessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.predicates.ConcessionPredicate;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

import javax.inject.Inject;
import timber.log.Timber;
import nz.co.garlerex.android.framework.model.Concession;

public class ConcessionSearchSuggestionService implements ISearchSuggestionService {

    public static final int SEARCH_TEXT_LIMIT = 3;

    public final ConcessionData concessionData;
    public final IOrderState orderState;
    public final ConcessionPredicate concessionPredicate;

    @Inject public StringResources stringResources;

    @Inject
    public ConcessionSearchSuggestionService(
            final ConcessionData concessionData,
            final IOrderState orderState) {

        this.concessionData = concessionData;
        this.orderState = orderState;
        // The predicate comes from the global injector instead of the constructor, so it must be
        // registered there before this service is created.
        this.concessionPredicate = Injection.getInjector().getInstance(ConcessionPredicate.class);
    }


    @Override
    public List<SearchItem> getSuggestions(String searchText) {

        List<SearchItem> searchSuggestions = new ArrayList<>();

        try {
            List<Concession> concessionItems = concessionData.getConcessionItemsForCinema(orderState.getSelectedCinemaId());
            final int numberOfItems = concessionItems.size();

            for (int i = 0; i < numberOfItems; ++i) {
                Concession concessionItem = concessionItems.get(i);

                if (concessionItem.getDescription().contains("Puff")) {
                    Timber.d(concessionItem.getDescription());
                }
                // Both tests must pass: the index must match the text, and the predicate must
                // accept the item. The suggestion shows the index text, not the typed text.
                if (concessionItem.getSearchSuggestionIndex().isMatch(searchText) && concessionPredicate.apply(concessionItem)) {
                    String matchingText = concessionItem.getSearchSuggestionIndex().getIndex();
                    // The flag is true only for the concession at the last index of the source
                    // list. If that item is not suggested, no suggestion carries true.
                    boolean lastInList = i == (numberOfItems - 1);
                    searchSuggestions.add(new SearchItem(SearchItem.Type.SUGGESTION, matchingText, lastInList, searchText));
                }
            }

        } catch (NoDataAvailableException nde) {
            // Logging the cinema id shows which cinema had no data; the method still returns
            // normally with whatever suggestions were built.
            Timber.e("ConcessionSearchSuggestionService: " +
                    "NoDataAvailableException " +
                    orderState.getSelectedCinemaId());
        }

        return searchSuggestions;
    }
}
