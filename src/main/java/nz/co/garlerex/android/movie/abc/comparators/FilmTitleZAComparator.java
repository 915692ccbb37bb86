/*
 * Orders films by title from Z to A, ignoring case by lowercasing both titles; titles that
 * NullSafeStringUtils.isEmpty accepts sort after all others and tie with each other.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.NullSafeStringUtils;

public class FilmTitleZAComparator implements Comparator<Film> {
    @Override
    public boolean equals(Object o) {
        return o instanceof FilmTitleZAComparator;
    }

    @Override
    public int compare(Film lhs, Film rhs) {
        String lTitle = lhs.getTitle();
        String rTitle = rhs.getTitle();

        if (NullSafeStringUtils.isEmpty(lTitle) && NullSafeStringUtils.isEmpty(rTitle)) {
            return 0;
        }

        if (NullSafeStringUtils.isEmpty(rTitle)) {
            return -1;
        }

        if (NullSafeStringUtils.isEmpty(lTitle)) {
            return 1;
        }

        // Comparing right to left reverses the order: "apple" against "Zoo" gives a positive
        // result, so "Zoo" comes first.
        return rTitle.toLowerCase().compareTo(lTitle.toLowerCase());
    }
}
