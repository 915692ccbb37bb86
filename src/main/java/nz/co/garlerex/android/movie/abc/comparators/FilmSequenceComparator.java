package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Orders films by their display sequence, lowest first. Films without one sort last and compare
 * equal to each other.
 */
public class FilmSequenceComparator implements Comparator<Film> {
    @Override
    public int compare(Film lhs, Film rhs) {
        Integer lSequence = lhs.getDisplaySequence();
        Integer rSequence = rhs.getDisplaySequence();

        if (lSequence == null && rSequence == null) {
            return 0;
        }

        if (rSequence == null) {
            return -1;
        }

        if (lSequence == null) {
            return 1;
        }

        return lSequence.compareTo(rSequence);
    }
}
