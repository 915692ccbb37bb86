package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * The snackbar at the top of the screen that shows a push notification received in the app, with
 * an action that opens what it points at.
 */
public interface ITopSnackbarViewModel {
    void set(PendingNotification pendingNotification, InAppPushSubscriber inAppPushSubscriber);

    String getMessage();

    String getActionLabel();

    int getSecondaryAccentColor();

    void action();

    void dismissed();
}
