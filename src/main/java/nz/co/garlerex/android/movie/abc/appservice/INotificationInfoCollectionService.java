package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.NotificationInfo;

/*
 * Service for collecting information for notifications.
 */
public interface INotificationInfoCollectionService {

    /**
     * Collects the information used to build a notification.
     */
    public NotificationInfo CollectNotificationInfo();
}
