package nz.co.garlerex.android.movie.abc.ui.fragments;

/**
 * Gets the first say on a back press; returns true when it handled it.
 */
public interface BackButtonListener {
    boolean onBackPressed();
}
