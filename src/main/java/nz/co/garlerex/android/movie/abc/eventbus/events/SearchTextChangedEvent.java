/*
 * Carries the search text as given, with no trimming or null check.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class SearchTextChangedEvent {
    public final String searchText;

    public SearchTextChangedEvent(String searchText) {
        this.searchText = searchText;
    }
}
