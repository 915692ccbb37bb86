/*
 * Orders films by the list category that the supplied FilmCategorizer reports: advance-sale films
 * first, then now-showing, then every other category tied together.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

public class FilmListStatusComparator implements Comparator<Film> {
    public final FilmCategorizer filmCategorizer;

    public FilmListStatusComparator(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    /**
     * Maps a category to a rank used only for ordering; an advance-sale film (0) against a
     * now-showing film (1) compares negative, so it sorts first.
     */
    private int getFilmStatusAsInt(Film film) {
        switch (filmCategorizer.getFilmListCategory(film)) {
            case ADVANCE_SALE:
                return 0;
            case NOW_SHOWING:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilmListStatusComparator;
    }

    @Override
    public int compare(Film lhs, Film rhs) {
        return Double.compare(getFilmStatusAsInt(lhs), getFilmStatusAsInt(rhs));
    }
}
