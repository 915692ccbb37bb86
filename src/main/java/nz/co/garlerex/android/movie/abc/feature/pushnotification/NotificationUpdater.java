package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * Shows the pending notifications in the system's notification area.
 */
public interface NotificationUpdater {
    void update();
}
