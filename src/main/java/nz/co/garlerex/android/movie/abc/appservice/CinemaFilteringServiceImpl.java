/*
 * Decides which cinemas the user's filter selects. A combined predicate drops cinemas on the
 * connectivity exclusion list and cinemas outside the filtered region. getEffectiveCinemaIds
 * resolves an explicit id set once the saved site group, if there is one, is available.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.HashSet;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.predicates.CinemaFilterRegionPredicate;
import nz.co.garlerex.android.movie.abc.predicates.CinemaNotExcludedPredicate;

import com.google.common.base.Predicate;
import com.google.inject.Inject;
import com.google.common.base.Predicates;
import unnamed.NullSafeStringUtils;

public class CinemaFilteringServiceImpl implements ICinemaFilteringService {
    public final FilterData filterData;
    public final ConnectivitySettings connectivitySettings;

    @Inject
    public CinemaFilteringServiceImpl(FilterData filterData, ConnectivitySettings connectivitySettings) {
        this.filterData = filterData;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public boolean canFilterByCinemaIds() {
        // True when no site group id is saved, or when the selected group object is present. A
        // saved id with no selected group blocks id filtering.
        return NullSafeStringUtils.isEmpty(filterData.getSavedSiteGroupId()) || filterData.getSelectedSiteGroup() != null;
    }

    @Override
    public Predicate<Cinema> getCinemaFilterPredicate() {
        // Guava's and checks left to right and stops at the first false, so excluded cinemas never
        // reach the region check.
        return Predicates.and(new CinemaNotExcludedPredicate(connectivitySettings.getExcludedCinemaIds()), new CinemaFilterRegionPredicate(filterData));
    }

    @Override
    public Set<String> getEffectiveCinemaIds() {
        // Stays null when id filtering is not yet possible; callers must treat that differently
        // from the empty set returned when nothing is chosen.
        Set<String> cinemaIds = null;
        if (canFilterByCinemaIds()) {
            // Preferred ids win over the site group and are copied into a new set, while the
            // group's own set is returned as it is.
            if (filterData.getPreferredCinemaIds() != null && !filterData.getPreferredCinemaIds().isEmpty()) {
                cinemaIds = new HashSet<>(filterData.getPreferredCinemaIds());
            } else if (filterData.getSelectedSiteGroup() != null) {
                cinemaIds = filterData.getSelectedSiteGroup().getCinemaIds();
            } else {
                cinemaIds = new HashSet<>();
            }
        }
        return cinemaIds;
    }
}
