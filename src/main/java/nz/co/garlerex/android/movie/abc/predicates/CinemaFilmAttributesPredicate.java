package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

/**
 * A predicate that determines whether a particular cinema meets the filter criteria of
 * containing at least one film that has any of the provided attributes
 */
public class CinemaFilmAttributesPredicate implements Predicate<Cinema> {

    public final List<String> attributes;
    public final FilmData filmData;


    /**
     * The list is stored as given and is not copied.
     */
    public CinemaFilmAttributesPredicate(List<String> shortNames, FilmData filmData) {
        this.attributes = shortNames;
        this.filmData = filmData;
    }

    /**
     * Applies a predicate that takes a list of attributes and checks whether the provided cinema has a film
     * containing any of those attributes.
     *
     * @param cinema the cinema to apply against
     * @return the result of the predicate function
     */
    @Override
    public boolean apply(Cinema cinema) {

        // if we have no data, return false.
        if (!filmData.hasData()) {
            return false;
        }

        Set<Film> films = filmData.getFilmsForCinema(cinema.getId());

        // if we have no films at this cinema, immediately fail.
        if (films == null || films.isEmpty()) {
            return false;
        }

        // if we have no attributes, we will pass if we have films.
        if (attributes.isEmpty()) {
            return !films.isEmpty();
        }

        // we will look for at least one film that will validate the attributes.
        Predicate<Film> filmPredicate = new FilmAttributesPredicate(attributes, cinema.getId());

        // Stops at the first film that matches, so the order of the set does not matter.
        for (Film film : films) {
            if (filmPredicate.apply(film)) {
                return true;
            }
        }

        // if none of the films met the attribute requirements, fail.
        return false;
    }


}
