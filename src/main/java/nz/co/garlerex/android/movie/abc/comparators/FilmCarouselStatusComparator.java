package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

public class FilmCarouselStatusComparator implements Comparator<Film> {
    public final FilmCategorizer mFilmCategorizer;

    public FilmCarouselStatusComparator(FilmCategorizer filmCategorizer) {
        this.mFilmCategorizer = filmCategorizer;
    }

    @Override
    public int compare(Film lhs, Film rhs) {
        int lhsStatus = getFilmStatusAsInt(lhs);
        int rhsStatus = getFilmStatusAsInt(rhs);
        return Double.compare(lhsStatus, rhsStatus);
    }

    /**
     * Carousel category NOW_SHOWING maps to -1 and COMING_SOON to 1, so now showing sorts first,
     * coming soon last, and all others in between.
     */
    private int getFilmStatusAsInt(Film film) {
        switch (mFilmCategorizer.getCarouselCategory(film)) {
            case NOW_SHOWING:
                return -1;
            case COMING_SOON:
                return 1;
            default:
                return 0;
        }
    }
}
