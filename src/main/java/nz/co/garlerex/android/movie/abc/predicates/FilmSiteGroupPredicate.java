package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import com.google.common.collect.ImmutableSet;
import com.google.common.base.Predicate;

public class FilmSiteGroupPredicate implements Predicate<Film> {

    public ImmutableSet<String> cinemaIds;

    /**
     * A null site group leaves cinemaIds null.
     */
    public FilmSiteGroupPredicate(final SiteGroup siteGroup) {
        if (siteGroup != null) {
            cinemaIds = siteGroup.getCinemaIds();
        }
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if there is no site group or the film
     * shows at one of its cinemas, otherwise returns `false`
     *
     * @param film The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Film film) {
        // A null id set means every film passes. This comes before the film's own cinema-id check.
        if (cinemaIds == null) {
            return true;
        }

        // Once a site group is set, a film with no cinema ids fails.
        if (film.getCinemaIds() == null || film.getCinemaIds().length == 0) {

            return false;

        } else {

            // Any one of the film's cinemas inside the group is enough.
            for (String filmCinemaId : film.getCinemaIds()) {
                if (cinemaIds.contains(filmCinemaId)) {
                    return true;
                }
            }

        }
        return false;
    }
}
