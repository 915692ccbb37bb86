/*
 * Contract for publishing in-app push notifications and subscribing to their stream.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import io.reactivex.Flowable;

public interface InAppPushService {
    void sendPushNotification(PendingNotification pendingNotification);

    Flowable<PendingNotification> getNotificationSource();
}
