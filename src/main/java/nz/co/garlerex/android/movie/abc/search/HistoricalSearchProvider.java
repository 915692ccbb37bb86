/*
 * Keeps an in-memory list of past searches, newest first, loaded once from storage when
 * constructed. After every add or clear, the whole list is written back to storage. A repeated
 * search is merged into its existing entry and moved to the front with the counts summed. A new
 * search is put at the front, and the list is trimmed to the stored maximum. Reads return
 * immutable copies, so callers cannot change the internal list.
 */
package nz.co.garlerex.android.movie.abc.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.ImmutableList;

public class HistoricalSearchProvider implements IHistoricalSearchProvider {

    public final IHistoricalSearchStorage storage;
    /**
     * Index 0 is the most recently searched entry.
     */
    public final List<HistoricalSearchModel> historicalSearches;
    public final int maximumStoredHistoricalSearches;
    public final int maximumRecentHistoricalSearches;

    public HistoricalSearchProvider(IHistoricalSearchStorage storage, int maximumStoredHistoricalSearches, int maximumRecentHistoricalSearches) {
        this.storage = storage;
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the adds
        // and removes below would throw UnsupportedOperationException on it.
        historicalSearches = new ArrayList<>(Arrays.asList(storage.retrieve()));
        this.maximumStoredHistoricalSearches = maximumStoredHistoricalSearches;
        this.maximumRecentHistoricalSearches = maximumRecentHistoricalSearches;
    }

    private void setHistoricalSearches() {
        // Replaces the stored value with the full current list, not just the change.
        storage.store(historicalSearches.toArray(new HistoricalSearchModel[historicalSearches.size()]));
    }

    @Override
    public void addHistoricalSearch(HistoricalSearchModel historicalSearch) {
        if (historicalSearches.isEmpty()) {
            historicalSearches.add(historicalSearch);
        } else {
            // Matches on category and text only, so a newer search with a different time still
            // finds the old entry.
            if (historicalSearches.contains(historicalSearch)) {
                HistoricalSearchModel existingHistoricalSearch = historicalSearches.get(historicalSearches.indexOf(historicalSearch));
                // Keeps the old category and text, takes the new time, and adds the counts: an
                // entry searched 3 times plus a new search of 1 gives 4.
                HistoricalSearchModel updatedHistoricalSearch = new HistoricalSearchModel(
                        existingHistoricalSearch.getSearchCategory(),
                        existingHistoricalSearch.getSearchText(),
                        historicalSearch.getDateTimeLastSearched(),
                        existingHistoricalSearch.getNumberOfTimesSearched() + historicalSearch.getNumberOfTimesSearched());
                // Removing first and then inserting at index 0 moves the merged entry to the
                // front.
                historicalSearches.remove(existingHistoricalSearch);
                historicalSearches.add(0, updatedHistoricalSearch);
            } else {
                // With a maximum of 100 and 100 stored, inserting gives 101, and subList(100,
                // 101).clear() drops the single oldest entry.
                if (historicalSearches.size() >= maximumStoredHistoricalSearches) {
                    historicalSearches.add(0, historicalSearch);
                    historicalSearches.subList(maximumStoredHistoricalSearches, historicalSearches.size()).clear();
                } else {
                    historicalSearches.add(0, historicalSearch);
                }
            }
        }
        setHistoricalSearches();
    }

    @Override
    public void clearHistoricalSearches() {
        historicalSearches.clear();
        setHistoricalSearches();
    }

    @Override
    public ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(final String textToMatch) {

        Predicate<HistoricalSearchModel> historicalSearchModelFilterPredicate = new Predicate<HistoricalSearchModel>() {
            @Override
            public boolean apply(HistoricalSearchModel model) {
                // A case-insensitive substring test; an empty textToMatch matches every entry, and
                // the result keeps the newest-first order.
                return model.getSearchText().toLowerCase().contains(textToMatch.toLowerCase());
            }
        };

        Iterable<HistoricalSearchModel> filtered = Iterables.filter(historicalSearches, historicalSearchModelFilterPredicate);

        ImmutableList<HistoricalSearchModel> historicalSearchModels = ImmutableList.copyOf(filtered);
        return historicalSearchModels;
    }

    @Override
    public int getMaximumRecentHistoricalSearches() {
        return maximumRecentHistoricalSearches;
    }

    @Override
    public int getMaximumStoredHistoricalSearches() {
        return maximumStoredHistoricalSearches;
    }

    @Override
    public ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches() {
        // With 3 stored and a limit of 5, all 3 are returned; with 20 stored, only the 5 newest.
        if (historicalSearches.size() <= maximumRecentHistoricalSearches) {
            return ImmutableList.copyOf(historicalSearches);
        }
        return ImmutableList.copyOf(historicalSearches.subList(0, maximumRecentHistoricalSearches));
    }
}
