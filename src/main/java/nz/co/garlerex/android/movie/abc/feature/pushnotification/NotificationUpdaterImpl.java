/*
 * Turns every stored pending notification into an Android system notification. update reads the
 * whole set from PendingNotificationStorage, posts one notification per item under its pushId,
 * then clears the storage, so each stored item is posted once. buildNotification assembles each
 * notification from the body, the user's sound, vibration and light settings and the item's
 * priority. buildIntent decides which MainActivity action and extras a tap delivers, and a null
 * result there falls back to the app's launch intent.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import androidx.core.app.NotificationCompat;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class NotificationUpdaterImpl implements NotificationUpdater {

    public static final String TAG = "NotificationUpdater";
    public static final int NOTIFICATION_ID = 1;

    public NotificationManager mNotificationManager;
    public Context mContext;
    public PendingNotificationStorage mPendingNotificationStorage;
    public UserNotificationSettings mUserNotificationSettings;

    @Inject
    public NotificationUpdaterImpl(Context context,
                                   PendingNotificationStorage pendingNotificationStorage,
                                   UserNotificationSettings userNotificationSettings) {
        this.mContext = context;
        this.mPendingNotificationStorage = pendingNotificationStorage;
        this.mNotificationManager = (NotificationManager) mContext.getSystemService(Context.
                NOTIFICATION_SERVICE);
        this.mUserNotificationSettings = userNotificationSettings;
    }

    @Override
    public void update() {
        Set<PendingNotification> allPendingNotifications = mPendingNotificationStorage.getAll();
        // A null or empty set returns early, so removeAll is not called.
        if (allPendingNotifications == null || allPendingNotifications.size() <= 0) {
            return;
        }

        StringBuilder builder = new StringBuilder("");
        builder.append(allPendingNotifications.size()).append(" pending notifications, " +
                "building android notification to display...");
        String notificationMessage = builder.toString();

        for (PendingNotification pending : allPendingNotifications) {
            // pushId is the system notification id, so a later item with the same pushId replaces
            // the earlier one instead of adding a second.
            mNotificationManager.notify(pending.pushId, buildNotification(pending));
        }
        // Reached only after every item is posted; an exception from notify leaves the storage
        // untouched.
        mPendingNotificationStorage.removeAll();
    }

    public Notification buildNotification(PendingNotification pending) {
        String notificationBody = buildNotificationBody(pending);

        Intent intent = buildIntent(pending);
        PendingIntent pendingIntent;

        // buildIntent returns null only for the "default_message_id" case; the package's launch
        // intent then opens the app's launcher activity.
        if (intent == null) {
            // Use default app launch intent
            intent = mContext.getPackageManager().getLaunchIntentForPackage(
                    mContext.getPackageName());
            int flags = 0;
            pendingIntent = PendingIntent.getActivity(mContext, flags, intent, flags);
        } else {
            // Every tap intent uses request code 0, and PendingIntents whose intents match apart
            // from extras are the same one, so FLAG_UPDATE_CURRENT writes this item's extras into
            // it.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags);
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(notificationBody);

        // Each enabled setting adds its DEFAULT_ flag and the three are ORed at setDefaults; sound
        // and lights on with vibration off gives DEFAULT_SOUND | DEFAULT_LIGHTS, and all off gives
        // 0.
        int sound = mUserNotificationSettings.isPushSoundEnabled() ? Notification.DEFAULT_SOUND : 0;
        int vibration = mUserNotificationSettings.isPushVibrationEnabled() ? Notification.DEFAULT_VIBRATE : 0;
        int lights = mUserNotificationSettings.isPushLightEnabled() ? Notification.DEFAULT_LIGHTS : 0;

        // The channel id comes from a string resource; autoCancel removes the notification when it
        // is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mContext.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(mContext.getString(R.string.app_name))
                .setStyle(bigTextStyle)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setDefaults(sound | vibration | lights)
                .setContentIntent(pendingIntent);
        // Passed through unchanged; NotificationCompat defines priorities from PRIORITY_MIN (-2)
        // to PRIORITY_MAX (2).
        builder.setPriority(pending.priority);
        return builder.build();
    }

    public String buildNotificationBody(PendingNotification pending) {
        // Returns the raw body, which may be null; both the collapsed text and the expanded big
        // text use it.
        return pending.body;
    }

    /**
     * Every tap intent targets MainActivity with the push flag and a push TrackingSource; the
     * action string and at most one id extra then follow from the notification's action and
     * actionArg.
     */
    public Intent buildIntent(PendingNotification pending) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK allows starting the activity from a non-activity context, and CLEAR_TOP closes
        // activities above an existing MainActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(PushConst.EXTRA_IS_PUSH_NOTIFICATION, true);

        TrackingSource trackingSource = TrackingSource.push(pending.notificationId, pending.messageId);
        intent.putExtra("EXTRA_TRACKING_SOURCE", trackingSource);

        String pushAction = pending.action;
        String actionArg;

        // With no action the target depends on messageId: empty gives the bare MainActivity
        // intent, "default_message_id" gives null so the caller uses the launch intent, and any
        // other id opens that loyalty message.
        if (pushAction == null) {
            if (!NullSafeStringUtils.isEmpty(pending.messageId)) {
                if (pending.messageId.equals("default_message_id")) {
                    return null;
                }
                intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
                intent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pending.messageId);
            }
            return intent;
        } else {
            actionArg = pending.actionArg;
        }

        // Matching ignores case; a non-null action matching none of these, such as an empty
        // string, the help confirmation or BookingUpdated, returns the intent with no action,
        // carrying only the push flag and tracking source.
        if (pushAction.equalsIgnoreCase(PushConst.ActionName.MOVIE_LIST)) {
           intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES");
        } else if (pushAction.equalsIgnoreCase(PushConst.ActionName.SPECIFIC_MOVIE)) {
            intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO");
            intent.putExtra("EXTRA_FILM_ID", actionArg);
        } else if (pushAction.equalsIgnoreCase(PushConst.ActionName.RECOGNITION)) {
            intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO");
            intent.putExtra("EXTRA_RECOGNITION_ID", actionArg);
        } else if (pushAction.equalsIgnoreCase(PushConst.ActionName.URL_DESTINATION)) {
            intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT");
            intent.putExtra("EXTRA_URL", actionArg);
        } else if (pushAction.equalsIgnoreCase(PushConst.ActionName.BOOKING)) {
            intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING");
            intent.putExtra("EXTRA_BOOKING_ID", actionArg);
        } else if (pushAction.equalsIgnoreCase(PushConst.ActionName.LAUNCH)) {
            // Launch reuses the message info action and adds the message id only when it is
            // non-empty.
            intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO");
            if (!NullSafeStringUtils.isEmpty(pending.messageId)) {
            intent.putExtra("EXTRA_LOYALTY_MESSAGE_ID", pending.messageId);
            }
        }
        return intent;
    }

}
