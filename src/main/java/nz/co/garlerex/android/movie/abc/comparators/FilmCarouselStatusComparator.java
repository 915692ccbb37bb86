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
     * Carousel category ordinal 1 maps to -1 and ordinal 2 to 1, so ordinal 1 sorts first, ordinal
     * 2 last, and all others in between.
     */
    private int getFilmStatusAsInt(Film film) {
        switch (mFilmCategorizer.getCarouselCategory(film).ordinal()) {
            case 1:
                return -1;
            case 2:
                return 1;
            default:
                return 0;
        }
    }
}
