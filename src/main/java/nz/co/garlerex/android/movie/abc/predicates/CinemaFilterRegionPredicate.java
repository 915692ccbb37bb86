/*
 * Tests a cinema against the region filter. A non-empty preferred-cinema list takes priority, then
 * the selected site group applies, and with neither set every cinema passes.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemaFilterRegionPredicate implements Predicate<Cinema> {

    public final FilterData mFilterData;

    public CinemaFilterRegionPredicate(FilterData filterData) {
        this.mFilterData = filterData;
    }

    @Override
    public boolean apply(Cinema cinema) {
        // Preferred IDs win even when a site group is also selected, and an empty preferred list
        // is treated as if none were given.
        if (mFilterData.getPreferredCinemaIds() != null && !mFilterData.getPreferredCinemaIds().isEmpty()) {
            return new CinemaIdListPredicate(mFilterData.getPreferredCinemaIds()).apply(cinema);
        } else if (mFilterData.getSelectedSiteGroup() != null) {
            return new CinemaSiteGroupPredicate(mFilterData.getSelectedSiteGroup()).apply(cinema);
        } else {
            return true;
        }
    }
}
