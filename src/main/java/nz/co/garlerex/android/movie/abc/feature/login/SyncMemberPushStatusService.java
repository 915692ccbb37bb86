/*
 * Marks the user's push status as synced once a member update task tagged with TASK_TAG finishes.
 * The service registers on the bus at construction. It filters UpdateMemberNotification events by
 * tag and then by state, and writes the flag through UserNotificationSettings.
 */
package nz.co.garlerex.android.movie.abc.feature.login;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.UpdateMemberNotification;

import unnamed.LoyaltyMember;
import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

public class SyncMemberPushStatusService
{
    public static final int SYNC_IF_NEEDED_DELAY = 1000;
    /**
     * Tag for update tasks that belong to this service. onUpdateMemberNotification returns early
     * for any other tag.
     */
    public static final Integer TASK_TAG = 1;

    public final IServiceTaskManager mServiceTaskManager;
    public final UserNotificationSettings mUserNotificationSettings;
    public final PushService mPushService;

    @Inject
    public SyncMemberPushStatusService(final IServiceTaskManager serviceTaskManager,
                                       final UserNotificationSettings userNotificationSettings,
                                       final PushService pushService,
                                       final BusInterface bus)
    {
        mServiceTaskManager = serviceTaskManager;
        mUserNotificationSettings = userNotificationSettings;
        mPushService = pushService;

        // Registering here is what lets onUpdateMemberNotification receive posts from the bus.
        bus.register(this);
    }

    private void setPushStatusSynced()
    {
        mUserNotificationSettings.setPushStatusSynced(true);
    }

    /**
     * True only when the user has push enabled and the member has no usable token: no
     * subscription, a null token, or an empty one. The checks run left to right and stop at the
     * first true one, so getPushToken is never called on a null subscription and isEmpty is never
     * called on a null token.
     */
    private boolean tokenIsEmptybutPushTokenEnabled(final LoyaltyMember member)
    {
        return mUserNotificationSettings.isPushEnabled()
                && (member.getPushNotificationSubscription() == null
                || member.getPushNotificationSubscription().getPushToken() == null
                || member.getPushNotificationSubscription().getPushToken().isEmpty());
    }

    @Subscribe
    public void onUpdateMemberNotification(final UpdateMemberNotification notification)
    {
        /* Only handle updates started by this service. */
        if (notification.getTag() != TASK_TAG)
        {
            return;
        }

        // Only a Finished task state marks push status as synced. Other states leave the flag as
        // it was.
        if (notification.getState().state == TaskSuccessState.Finished)
        {
            setPushStatusSynced();
        }
    }
}
