/*
 * Passes cinemas that offer concessions. A cinema whose concessions flag is null is treated as
 * passing as well.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemasWithConcessionsPredicate implements Predicate<Cinema> {

    @Override
    public boolean apply(Cinema cinema) {
        Boolean hasConcessions = cinema.getHasConcessions();
        if (hasConcessions == null) {
            return true;
        } else {
            return hasConcessions.booleanValue();
        }
    }
}
