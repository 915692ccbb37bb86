/*
 * Passes a cinema unless its ID appears in the excluded-ID array given to the constructor, which
 * must not be null.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;
import unnamed.NullSafeStringUtils;

public class CinemaNotExcludedPredicate implements Predicate<Cinema> {
    public String[] excludedIds;

    public CinemaNotExcludedPredicate(String[] excludedIds) {
        if (excludedIds == null) {
            throw new IllegalArgumentException("Excluded IDs must be supplied");
        }

        this.excludedIds = excludedIds;

        // A lone blank entry is replaced by an empty array so every cinema passes. Blank entries
        // among several IDs are kept as they are.
        if (this.excludedIds.length == 1 && NullSafeStringUtils.isBlank(this.excludedIds[0])) {
            this.excludedIds = new String[0];
        }
    }

    @Override
    public boolean apply(Cinema cinema) {

        if (excludedIds.length == 0) {
            return true;
        }

        for (String excludedId : excludedIds) {
            // A cinema whose ID is null never matches, because equals is called on the excluded
            // entry.
            if (excludedId.equals(cinema.getId())) {
                return false;
            }
        }
        return true;
    }
}
