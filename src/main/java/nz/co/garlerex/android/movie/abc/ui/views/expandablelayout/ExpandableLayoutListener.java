package nz.co.garlerex.android.movie.abc.ui.views.expandablelayout;

/**
 * Hears an expandable layout open and close.
 */
public interface ExpandableLayoutListener {
    void onOpened();

    void onClosed();
}
