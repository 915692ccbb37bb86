package nz.co.garlerex.android.movie.abc.models;

import java.util.List;

/**
 * A model that can be matched against a list of search terms.
 */
public interface SearchableModel {
    boolean isTextMatch(List<String> searchTerms);
}
