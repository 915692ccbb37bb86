package nz.co.garlerex.android.movie.abc.ui.fragments.content;

/**
 * A screen that gets the first say on a back press; returns true when it handled it.
 */
public interface IBackNavigationFragment {
    boolean onBackPressed();
}
