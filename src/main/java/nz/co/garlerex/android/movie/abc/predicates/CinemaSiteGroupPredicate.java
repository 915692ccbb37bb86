package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import com.google.common.collect.ImmutableSet;
import com.google.common.base.Predicate;

public class CinemaSiteGroupPredicate implements Predicate<Cinema> {

    public ImmutableSet<String> cinemaIds;

    /**
     * A null site group leaves cinemaIds null.
     */
    public CinemaSiteGroupPredicate(final SiteGroup siteGroup) {
        if (siteGroup != null) {
            cinemaIds = siteGroup.getCinemaIds();
        }
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if there is no site group or the cinema
     * belongs to it, otherwise returns `false`
     *
     * @param cinema The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Cinema cinema) {
        // A null id set means every cinema passes.
        return cinemaIds == null || cinemaIds.contains(cinema.getId());
    }
}
