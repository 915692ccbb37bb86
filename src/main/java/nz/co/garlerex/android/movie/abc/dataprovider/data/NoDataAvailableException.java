/*
 * Checked exception that SeatingData throws when no seating plan is cached.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

public class NoDataAvailableException extends Exception {
    public static final long serialVersionUID = 2924067074154201816L;
}
