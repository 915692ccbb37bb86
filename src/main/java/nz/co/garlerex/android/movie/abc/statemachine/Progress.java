/*
 * Three phases, initial, network and done, with no behaviour attached here.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum Progress {
    INITIAL,
    NETWORK,
    DONE
}
