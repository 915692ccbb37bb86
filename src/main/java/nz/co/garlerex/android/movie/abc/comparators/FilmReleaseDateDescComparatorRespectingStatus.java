/*
 * Sorts films first by a FilmCarouselStatusComparator built from the same categorizer, and looks
 * at opening dates only when that comparator ties. Undated films go after dated ones. Dated films
 * run in ascending order when the left film's carousel category is coming soon, and in descending
 * order otherwise.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import org.joda.time.DateTime;

public class FilmReleaseDateDescComparatorRespectingStatus implements Comparator<Film> {
    public final FilmCategorizer mFilmCategorizer;
    public final FilmCarouselStatusComparator mStatusComparator;

    public FilmReleaseDateDescComparatorRespectingStatus(FilmCategorizer filmCategorizer) {
        mFilmCategorizer = filmCategorizer;
        mStatusComparator = new FilmCarouselStatusComparator(filmCategorizer);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilmReleaseDateDescComparatorRespectingStatus;
    }

    @Override
    public int compare(Film lhs, Film rhs) {
        int statusCompare = mStatusComparator.compare(lhs, rhs);
        if (statusCompare != 0) {
            return statusCompare;
        }

        DateTime lhsOpenDate = lhs.getOpeningDate();
        DateTime rhsOpenDate = rhs.getOpeningDate();

        if (lhsOpenDate == null && rhsOpenDate == null) {
            return 0;
        }

        if (lhsOpenDate == null) {
            return 1;
        }
        if (rhsOpenDate == null) {
            return -1;
        }

        boolean lhsCS = mFilmCategorizer.getCarouselCategory(lhs) == FilmCategorizer.CarouselCategory.COMING_SOON;
        // The sign flips the date order: a coming-soon left film that opens earlier than the right
        // one gives a negative result and sorts first, while any other left film gives a positive
        // result for the same dates.
        int sign = lhsCS ? 1 : -1;

        return (lhsOpenDate.compareTo(rhsOpenDate) * sign);
    }
}
