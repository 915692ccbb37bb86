/*
 * Passes a film only when the categorizer gives it a film-list category other than NONE, like the
 * carousel check but using the list categorisation.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.common.base.Predicate;

public class FilmListCategoryValidPredicate implements Predicate<Film> {
    public final FilmCategorizer filmCategorizer;

    public FilmListCategoryValidPredicate(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    @Override
    public boolean apply(Film film) {
        return filmCategorizer.getFilmListCategory(film) != FilmCategorizer.FilmListCategory.NONE;
    }
}
