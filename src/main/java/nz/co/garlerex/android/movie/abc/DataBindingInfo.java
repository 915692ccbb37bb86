/*
 * Empty class with no fields or methods.
 */
package nz.co.garlerex.android.movie.abc;

public class DataBindingInfo {
}
