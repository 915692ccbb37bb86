/*
 * Pairs an index string with a list of place names and answers case-insensitive substring searches
 * against those names.
 */
package unnamed;

import java.util.List;

public class PlaceSearchIndex {

    public final String index;
    public final List<String> searchablePlaces;

    public PlaceSearchIndex(String index, List<String> searchablePlaces) {

        this.index = index;
        this.searchablePlaces = searchablePlaces;
    }

    public String getIndex() {

        return index;
    }

    public boolean isMatch(String searchText) {

        for (String value : searchablePlaces) {

            // An empty searchText matches any place, and an empty list never matches.
            if (value.toLowerCase().contains(searchText.toLowerCase())) {

                return true;
            }
        }

        return false;
    }
}
