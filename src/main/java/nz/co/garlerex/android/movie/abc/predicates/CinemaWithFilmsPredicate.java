package nz.co.garlerex.android.movie.abc.predicates;

import java.util.Set;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

/**
 * A predicate that determines whether a particular cinema has a non-zero count of films, optionally
 * only counting films that pass a provided filter.
 *
 */
public class CinemaWithFilmsPredicate implements Predicate<Cinema> {
    public final FilmData filmData;
    public final Predicate<Film> filmPredicate;
    /**
     * The result to return before the film data is loaded. The caller can choose to keep or drop
     * cinemas while loading.
     */
    public final boolean missingDataResult;


    /**
     * Creates a predicate instance that tests whether the cinema has films.
     *
     * @param filmData   the film data used to look up the cinema's films
     * @param missingDataResult   the value to return in the event the film data is not populated
     */
    public CinemaWithFilmsPredicate(
        final FilmData filmData,
        final boolean missingDataResult) {

        this.filmData = filmData;
        this.missingDataResult = missingDataResult;
        // With no film predicate, apply only checks that the cinema has at least one film.
        this.filmPredicate = null;
    }

    /**
     * Creates a predicate instance that tests whether the cinema has films that pass a filter test.
     *
     * @param filmData   the film data used to look up the cinema's films
     * @param filmPredicate   the predicate to test against
     * @param missingDataResult   the value to return in the event the film data is not populated
     */
    public CinemaWithFilmsPredicate(
        final FilmData filmData,
        final Predicate<Film> filmPredicate,
        final boolean missingDataResult) {

        this.filmData = filmData;
        // A null predicate here behaves the same as the two-argument constructor.
        this.filmPredicate = filmPredicate;
        this.missingDataResult = missingDataResult;
    }

    /**
     * The work horse of the Predicate instance.
     *
     * @param cinema the cinema to apply against
     * @return the result of the filter function
     */
    @Override
    public boolean apply(Cinema cinema) {

        // if we have no data, return the missing data result
        if (!filmData.hasData()) {
            // This check comes before the lookup, so missingDataResult is used only when there is
            // no data at all.
            return missingDataResult;
        }

        Set<Film> films = filmData.getFilmsForCinema(cinema.getId());

        // if we have no films at this cinema, immediately fail.
        if (films == null) {
            return false;
        }

        // if we have no predicate, we will pass if we have films.
        if (filmPredicate == null) {
            // An empty set fails, so at least one film is needed.
            return films.size() > 0;
        }

        // Does this cinema have a film that passes our film filter?
        for (Film film : films) {
            if (filmPredicate.apply(film)) {
                return true;
            }
        }

        // if none of the films met the predicate requirements, fail.
        return false;
    }
}
