/*
 * An immutable record of one past search: its category, its normalized text, when it was last run
 * and how many times. Equality and hashing use only the category and the text, so two searches for
 * the same words in the same category count as the same entry whatever their time or count; the
 * provider's merging depends on this.
 */
package nz.co.garlerex.android.movie.abc.search;

import org.joda.time.DateTime;
import unnamed.SearchType;

public class HistoricalSearchModel {
    public final SearchType searchCategory;
    public final String searchText;
    public final DateTime timeLastSearched;
    public final int numberOfTimesSearched;

    public HistoricalSearchModel(SearchType searchCategory, String searchText, DateTime timeLastSearched, int numberOfTimesSearched) {
        // Trimmed and lowercased so that "  Popcorn " and "popcorn" compare equal; null text
        // throws NullPointerException here.
        this.searchText = searchText.trim().toLowerCase();
        this.timeLastSearched = timeLastSearched;
        this.numberOfTimesSearched = numberOfTimesSearched;
        this.searchCategory = searchCategory;
    }

    public static HistoricalSearchModel buildConcession(String searchText) {
        // A fresh search counts once and is stamped with the current time.
        return new HistoricalSearchModel(SearchType.Concession, searchText, new DateTime(), 1);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HistoricalSearchModel.class != o.getClass()) return false;

        HistoricalSearchModel rhs = (HistoricalSearchModel) o;

        // Enum constants are singletons, so a reference comparison is enough.
        if (getSearchCategory() != rhs.getSearchCategory()) {
            return false;
        }

        return getSearchText().equals(rhs.getSearchText());
    }

    public DateTime getDateTimeLastSearched() {
        return timeLastSearched;
    }

    public int getNumberOfTimesSearched() {
        return numberOfTimesSearched;
    }

    public SearchType getSearchCategory() {
        return searchCategory;
    }

    public String getSearchText() {
        return searchText;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals uses, which keeps hashing consistent with
        // equality; a null category throws here.
        int result = getSearchText().hashCode();
        result = 31 * result + getSearchCategory().hashCode();
        return result;
    }
}
