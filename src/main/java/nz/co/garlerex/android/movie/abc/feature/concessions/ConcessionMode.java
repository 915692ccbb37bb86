/*
 * Two-value flag separating adding a concession from updating one.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

public enum ConcessionMode {
    Add,
    Update,
}
