package nz.co.garlerex.android.movie.abc.feature.youtube;

/**
 * Hears a tap on the trailer rating's thumbs.
 */
public interface ITrailerRatingCallbacks {
    void onThumbsClicked();
}
