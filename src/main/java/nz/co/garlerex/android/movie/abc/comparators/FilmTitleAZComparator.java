package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.NullSafeStringUtils;

/**
 * Orders titles A to Z, ignoring case. Titles that NullSafeStringUtils.isEmpty accepts sort last
 * and compare equal to each other.
 */
public class FilmTitleAZComparator implements Comparator<Film> {
    @Override
    public boolean equals(Object o) {
        return o instanceof FilmTitleAZComparator;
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

        return lTitle.toLowerCase().compareTo(rTitle.toLowerCase());
    }
}
