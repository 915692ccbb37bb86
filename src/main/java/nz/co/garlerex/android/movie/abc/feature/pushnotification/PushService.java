/*
 * Contract for obtaining, caching and clearing a push registration token, and for recognising and
 * handling intents that come from a push notification.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Intent;

public interface PushService {
    interface OnPushNotificationRegisteredListener {
        void onRegistrationComplete();
    }

    void registerPushNotification(OnPushNotificationRegisteredListener listener);

    void clearRegistrationId();

    boolean isPushNotification(Intent intent);

    String getRegistrationId();
    void storeRegistrationId(String registrationId);

    void processPush(Intent intent);
}
