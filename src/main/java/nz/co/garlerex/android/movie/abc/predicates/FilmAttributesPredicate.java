package nz.co.garlerex.android.movie.abc.predicates;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

/**
 * A predicate that determines whether a particular film meets the filter criteria of
 * containing any of the provided attributes
 */
public class FilmAttributesPredicate implements Predicate<Film> {

    public final Set<String> attributesFilter;
    public final String cinemaId;


    /**
     * No cinema id means attributes are matched across the film's links for every cinema.
     */
    public FilmAttributesPredicate(List<String> shortNames) {
        this(shortNames, null);
    }

    public FilmAttributesPredicate(List<String> shortNames, String cinemaId) {

        // Copying into a set removes duplicates and makes lookups fast. A null list gives an empty
        // filter, and an empty filter passes every film.
        if (shortNames != null) {
            this.attributesFilter = new HashSet<String>(shortNames);
        } else {
            this.attributesFilter = new HashSet<String>();
        }

        // maps to the Site Id to use for film cinema lookups
        this.cinemaId = cinemaId;
    }


    private boolean attributesMatch(String[] shortNames) {
        if (shortNames == null) {
            return false;
        }

        // A link with no attribute names never matches.
        if (shortNames.length == 0) {
            return false;
        }

        for (String shortName : shortNames) {
            if (attributesFilter.contains(shortName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies a predicate that takes a list of attributes and checks whether the provided film contains any of those
     * attributes.
     *
     * @param film the film to apply against
     * @return the result of the filter function
     */
    @Override
    public boolean apply(Film film) {

        // An empty filter passes every film, even one without attribute links.
        if (attributesFilter.isEmpty()) {
            return true;
        }

        if (film.getCinemaAttributeLinks() == null) {
            return false;
        }

        if (this.cinemaId != null) {

            // lookup by Cinema Id
            for (Film.CinemaAttributeLink link : film.getCinemaAttributeLinks()) {

                // Only the first link for this cinema is checked. Its result is final, even if a
                // later link for the same cinema would match.
                if (cinemaId.equals(link.getCinemaId())) {
                    return attributesMatch(link.getAttributeShortNames());
                }
            }

            return false;
        } else {

            // no Cinema Id lookup - try across all
            for (Film.CinemaAttributeLink link : film.getCinemaAttributeLinks()) {

                // Without a cinema id, a match on any cinema's link is enough.
                if (attributesMatch(link.getAttributeShortNames())) {
                    return true;
                }
            }

            return false;
        }
    }
}
