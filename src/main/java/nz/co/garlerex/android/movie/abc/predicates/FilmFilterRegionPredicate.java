/*
 * Tests a film against the region filter. When the filter state lists preferred cinemas, the film
 * must show at one of them; otherwise the site-group check decides.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import com.google.common.base.Predicate;

public class FilmFilterRegionPredicate implements Predicate<Film> {

    public final FilterState mFilterState;
    public final SiteGroup mSiteGroup;

    public FilmFilterRegionPredicate(FilterState filterState, SiteGroup siteGroup) {
        this.mFilterState = filterState;
        this.mSiteGroup = siteGroup;
    }

    @Override
    public boolean apply(Film film) {
        // The preferred list must be non-null here, because isEmpty is called on it directly.
        if (!mFilterState.getPreferredCinemas().isEmpty()) {
            return new FilmCinemasListPredicate(mFilterState.getPreferredCinemas()).apply(film);
        } else {
            // A null site group leaves the group predicate without IDs, so every film passes.
            return new FilmSiteGroupPredicate(mSiteGroup).apply(film);
        }
    }
}
