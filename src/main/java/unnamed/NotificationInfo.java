package unnamed;

import nz.co.garlerex.android.movie.mobileApi.models.NotificationInfoEntity;

/**
 * How the customer is to be told that an order is ready: the kind of notice, the platform to send
 * it by (push to this app, or SMS) and, for push, this device's token.
 */
public class NotificationInfo {
    public String Type;
    public String Platform;
    public String ApplicationId;
    public String DeviceToken;

    public NotificationInfoEntity toApiModel() {
        return new NotificationInfoEntity(Type, Platform, ApplicationId, DeviceToken);
    }
}
