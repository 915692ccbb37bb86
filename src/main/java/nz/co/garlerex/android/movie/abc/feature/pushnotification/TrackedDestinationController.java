package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * Opens the screen that a push notification or a loyalty message points at, and records whether it
 * could be shown against the source it came from.
 */
public interface TrackedDestinationController {

    void showBookingDetails(String vistaBookingId, TrackingSource source);

    void showLoyaltyMessageDetails(String vistaLoyaltyMessageId, TrackingSource source);

    void showLoyaltyMessageDetails(String vistaLoyaltyMessageId, TrackingSource source, boolean suppressLaunch);

    void showMovieDetails(String foxHoCode, TrackingSource source);

    void showMovieList(TrackingSource source);

    void showRecognitionDetails(String vistaLoyaltyRecognitionId, TrackingSource source);

    void showUrlContent(String url, TrackingSource source);
}
