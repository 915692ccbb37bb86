/*
 * Orders films by opening date, latest first; films with a null opening date go after all dated
 * films and tie with each other.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;

public class FilmReleaseDateDescComparator implements Comparator<Film> {
    @Override
    public int compare(Film lhs, Film rhs) {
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

        // The arguments are swapped so that a later date gives a negative result and sorts first.
        return rhsOpenDate.compareTo(lhsOpenDate);
    }
}
