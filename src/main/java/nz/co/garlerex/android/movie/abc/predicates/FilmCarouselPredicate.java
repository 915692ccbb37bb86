/*
 * Passes a film only when the categorizer assigns it a carousel category other than NONE, so films
 * the categorizer leaves uncategorised are filtered out.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.common.base.Predicate;

public class FilmCarouselPredicate implements Predicate<Film> {
    public final FilmCategorizer filmCategorizer;

    public FilmCarouselPredicate(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    @Override
    public boolean apply(Film film) {
        FilmCategorizer.CarouselCategory carouselCategory = filmCategorizer.getCarouselCategory(film);
        return carouselCategory != FilmCategorizer.CarouselCategory.NONE;
    }
}
