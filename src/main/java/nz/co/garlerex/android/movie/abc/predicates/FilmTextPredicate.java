package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;
import unnamed.NullSafeStringUtils;

public class FilmTextPredicate implements Predicate<Film> {
    public final String fullQuery;

    public FilmTextPredicate(final String query) {
        this.fullQuery = query;
    }

    /**
     * The whole query is matched as one substring and is not split into words. Example: "tom h"
     * matches the actor "Tom Hanks".
     */
    public static boolean isTextMatch(Film film, String query) {

        if (query != null) {

            // The query is lower-cased once here. Each field is lower-cased when it is compared,
            // so matching ignores case.
            final String lowerCaseQuery = query.toLowerCase();

            // Checks title, then actors, then directors, and stops at the first hit.
            if (searchTitle(film.getTitle(), lowerCaseQuery)) {
                return true;
            } else if (searchActor(film.getActors(), lowerCaseQuery)) {
                return true;
            } else if (searchDirector(film.getDirectors(), lowerCaseQuery)) {
                return true;
            }
        }

        return false;
    }

    public static boolean searchActor(String[] actors, String query) {
        if (actors != null) {

            // Stops at the first actor whose name contains the query.
            for (String actor : actors) {
                if (actor.toLowerCase().contains(query)) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean searchDirector(String[] directors, String query) {
        if (directors != null) {

            for (String director : directors) {
                if (director.toLowerCase().contains(query)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null title never matches.
     */
    public static boolean searchTitle(String title, String query) {
        return title != null && title.toLowerCase().contains(query);

    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the query is blank or the film's
     * title, actors or directors contain it, otherwise returns `false`
     *
     * @param film The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Film film) {

        // A null or blank query passes every film. isTextMatch on its own returns false for a null
        // query.
        return NullSafeStringUtils.isBlank(fullQuery) || FilmTextPredicate.isTextMatch(film, fullQuery);
    }
}
