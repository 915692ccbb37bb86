/*
 * Orders cinemas by lowercased name, and a null cinema or a null name sorts before every named
 * cinema.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Cinema;

public class CinemaNameComparator implements Comparator<Cinema> {
    @Override
    public int compare(Cinema lhs, Cinema rhs) {
        if (cinemaOrNameIsNull(lhs) && cinemaOrNameIsNull(rhs)) {
            return 0;
        }
        else if (cinemaOrNameIsNull(lhs)) {
            return -1;
        }
        else if (cinemaOrNameIsNull(rhs)) {
            return 1;
        }
        else {
            // Names that differ only in case, such as Star and STAR, tie after lowercasing.
            String lName = lhs.getName().toLowerCase();
            String rName = rhs.getName().toLowerCase();
            return lName.compareTo(rName);
        }
    }

    public static boolean cinemaOrNameIsNull(Cinema cinema) {
        return cinema == null || cinema.getName() == null;
    }
}
