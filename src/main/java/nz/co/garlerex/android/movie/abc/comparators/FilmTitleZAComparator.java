package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.StringUtils2;

/**
 * Orders titles Z to A, ignoring case. Empty titles still sort last, so they stay at the bottom in
 * both directions.
 */
public class FilmTitleZAComparator implements Comparator<Film> {
    @Override
    public boolean equals(Object o) {
        return o instanceof FilmTitleZAComparator;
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

        return rTitle.toLowerCase().compareTo(lTitle.toLowerCase());
    }
}
