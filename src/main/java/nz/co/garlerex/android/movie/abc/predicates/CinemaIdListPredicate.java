package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

/**
 * Checks the specified list of Ids to see if that Id is contained in the list
 */
public class CinemaIdListPredicate implements Predicate<Cinema> {
    /**
     * The list is stored as given. If it is empty, every cinema fails.
     */
    public final List<String> mIncludeIds;

    public CinemaIdListPredicate(final List<String> ids) {
        mIncludeIds = ids;
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the cinema's Id is contained in the
     * list of included Ids, otherwise returns `false`
     *
     * @param cinema The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(final Cinema cinema) {
        // The id must match exactly. List.contains checks each entry in turn.
        return mIncludeIds.contains(cinema.getId());
    }
}
