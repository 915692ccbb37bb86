/*
 * Builds the NotificationInfo sent with a notification request. It holds a fixed type and
 * application id, the push registration id as the device token, and a platform chosen from whether
 * push can be used. Each call to CollectNotificationInfo creates a new object and reads the token
 * and both settings afresh.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;

import unnamed.NotificationInfo;
import com.google.inject.Inject;

public class NotificationInfoCollectionService implements INotificationInfoCollectionService {
    public final PushService pushService;
    public final UserNotificationSettings userNotificationSettings;

    public static final String NOTIFICATION_INFO_TYPE = "FoodReady";
    public static final String NOTIFICATION_INFO_ANDROID = "Android";
    public static final String NOTIFICATION_INFO_SMS = "SMS";

    @Inject
    public NotificationInfoCollectionService(PushService pushService, UserNotificationSettings settings) {
        this.pushService = pushService;
        this.userNotificationSettings = settings;
    }

    @Override
    public NotificationInfo CollectNotificationInfo() {

        NotificationInfo model = new NotificationInfo();

        model.Type = NOTIFICATION_INFO_TYPE;

        model.ApplicationId = "com.example.android.movie.cinemaapp";

        model.DeviceToken = pushService.getRegistrationId();

        // All three conditions must hold to choose Android. For example, an empty token gives SMS
        // even when push is enabled in both the system and the user settings.
        if (!model.DeviceToken.isEmpty()
                && userNotificationSettings.isPushEnabledBySystem()
                && userNotificationSettings.isPushEnabled()) {
            model.Platform = NOTIFICATION_INFO_ANDROID;
        } else {
            model.Platform = NOTIFICATION_INFO_SMS;
        }

        return model;
    }
}
