package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

/**
 * Checks the collection of film Cinema Ids against the list of supplied Ids.  Returns true if one or more cinema Ids
 * in the film are included in the list of specified Ids.
 */
public class FilmCinemasListPredicate implements Predicate<Film> {
    public final List<String> cinemaIds;

    /**
     * Instantiates a predicate to test to see if the film is at one of the supplied list of cinemaIds.
     * @param cinemaIds the list of cinema Ids to check for, indicating whether this film needs to contain one or more of the supplied IDs or not
     */
    public FilmCinemasListPredicate(final List<String> cinemaIds) {
        // The list is stored as given. If it is empty, every film fails.
        this.cinemaIds = cinemaIds;
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the film fulfils the required predicate defined by cinemaIds.
     *
     * @param film The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Film film) {

        // A film with null or empty cinema ids fails, whatever the list holds.
        if (film.getCinemaIds() == null || film.getCinemaIds().length == 0) {

            return false;

        } else {

            // One shared cinema id is enough. Example: film ["A","B"] against list ["B"] passes.
            for (String filmCinemaId : film.getCinemaIds()) {
                if (cinemaIds.contains(filmCinemaId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
