package nz.co.garlerex.android.movie.abc.feature.footer;

/**
 * Handles the footer's continue button.
 */
public interface IFooterHandler {
    void onContinue();
}
