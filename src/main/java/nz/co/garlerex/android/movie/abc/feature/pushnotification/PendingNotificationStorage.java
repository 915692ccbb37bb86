package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import java.util.Set;

/**
 * Keeps the push notifications received and not yet opened, by loyalty message id.
 */
public interface PendingNotificationStorage {
    boolean addItem(PendingNotification pendingNotification);

    boolean remove(String loyaltyMessageId);

    Set<PendingNotification> getAll();

    void removeAll();
}
