package nz.co.garlerex.android.movie.abc.models;

import java.util.List;

/**
 * A model that a text search can match against its search terms.
 */
public interface SearchableModel {

    boolean isTextMatch(List<String> searchTerms);
}
