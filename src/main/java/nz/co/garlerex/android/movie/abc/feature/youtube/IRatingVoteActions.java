package nz.co.garlerex.android.movie.abc.feature.youtube;

/**
 * Shows or hides the overlay that asks for a trailer rating.
 */
public interface IRatingVoteActions {
    void hideRateTrailerOverlay(boolean animate);

    void showRateTrailerOverlay(boolean animate);
}
