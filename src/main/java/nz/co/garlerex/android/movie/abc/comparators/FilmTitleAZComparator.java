package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.StringUtils2;

/**
 * Orders titles A to Z, ignoring case. Titles that StringUtils2.isEmpty accepts sort last and
 * compare equal to each other.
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

        if (StringUtils2.isEmpty(lTitle) && StringUtils2.isEmpty(rTitle)) {
            return 0;
        }

        if (StringUtils2.isEmpty(rTitle)) {
            return -1;
        }

        if (StringUtils2.isEmpty(lTitle)) {
            return 1;
        }

        return lTitle.toLowerCase().compareTo(rTitle.toLowerCase());
    }
}
