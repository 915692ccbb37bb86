/*
 * Records push-notification and message activity for the current loyalty member and sends it to
 * the server through a task queue. It also keeps a purchase counter and two flags in member
 * activity storage. The public track methods turn the string ids of a TrackingSource into numbers
 * and build one MemberActivityItem in track, and trackMemberActivities queues it as an
 * AddMemberActivityTask. Because the constructor registers on the event bus, finished tasks come
 * back to onAddMemberActivityFinished. There, network failures put their items in storage, and
 * retryFailedItems later drains that storage and queues the items again.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.db.loyalty.MemberActivityStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.service.tasks.AddMemberActivityTask;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.AddMemberActivityNotification;

import unnamed.MemberActivityItem;
import org.joda.time.DateTime;
import javax.inject.Inject;
import org.joda.time.DateTimeZone;
import com.squareup.otto.Subscribe;

public class TrackingServiceImpl implements TrackingService {

    /**
     * Status values written into each activity item: the error paths write ERROR, while the
     * received, success and opened paths write OK.
     */
    public static final String STATUS_ERROR = "ERROR";
    public static final String STATUS_WARNING = "Warning";
    public static final String STATUS_SUCCESS = "OK";

    public VistaApplication mApplication;
    public LoyaltyService mLoyaltyService;
    public ServiceTaskQueue mQueue;
    public MemberActivityStorage mActivityStorage;

    @Inject
    public TrackingServiceImpl(LoyaltyService loyaltyService,
                        VistaApplication application,
                        ServiceTaskQueue queue,
                        MemberActivityStorage memberActivityStorage,
                        BusInterface eventBus) {

        mLoyaltyService = loyaltyService;
        mApplication = application;
        mQueue = queue;
        mActivityStorage = memberActivityStorage;

        // Registration lets the @Subscribe handler receive task results; without it, items that
        // failed on the network would never be stored for retry.
        eventBus.register(this);
    }

    /**
     * Returns null instead of 0 for a null, empty or non-numeric string, so an absent notification
     * id stays absent: "42" gives 42, while "" and "4a" both give null.
     */
    private Integer getNullableNumber(String num) {

        Integer result = null;

        if (num != null && num.length() != 0) {

            try {

                result = Integer.parseInt(num);
            } catch (NumberFormatException e) {

                // not a number, do nothing
            }
        }

        return result;
    }

    /**
     * Unlike getNullableNumber, this falls back to 0; a null string also yields 0, because
     * Integer.parseInt throws NumberFormatException for null.
     */
    private int getNumber(String num) {

        int result = 0;

        try {

            result = Integer.parseInt(num);
        } catch (NumberFormatException e) {

            // not a number, do nothing
        }

        return result;
    }

    private void track(Integer notificationId,
                       int messageId,
                       String status,
                       String source,
                       String action,
                       String actionArg,
                       String text) {

        TrackingServiceImpl.class.getCanonicalName();
        String trackingMessage =
                "Tracking user action:" +
                        "\nNotification ID: " + notificationId +
                        "\nMessage ID: " + messageId +
                        "\nSource: " + source +
                        "\nAction: " + action +
                        "\nAction Arg: " + actionArg +
                        "\nText: " + text;

        // Each call produces exactly one item, stamped with the same instant in UTC and in the
        // device's local zone. The membership id is read at call time, so it belongs to whoever is
        // signed in when the event is tracked.
        MemberActivityItem activityItem = new MemberActivityItem();
        activityItem.MembershipId = mLoyaltyService.getCurrentLoyaltyMemberId();
        activityItem.ActivityTimeUtc = new DateTime(DateTimeZone.UTC);
        activityItem.ActivityTimeLocal = new DateTime();
        activityItem.NotificationId = notificationId;
        activityItem.MessageId = messageId;
        activityItem.Status = status;
        activityItem.Text = text;
        // Action is lower-cased so "Open" is stored as "open", and a null action becomes an empty
        // string; actionArg and text are stored as given.
        activityItem.Action = (action == null) ? "" : action.toLowerCase();
        activityItem.ActionArg = actionArg;
        activityItem.Source = source;

        List<MemberActivityItem> activities = new ArrayList<>();
        activities.add(activityItem);

        trackMemberActivities(activities);
    }

    private void trackMemberActivities(List<MemberActivityItem> items) {

        // The task runs through the queue, so its outcome arrives later as an
        // AddMemberActivityNotification on the event bus, not as a return value.
        AddMemberActivityTask task = new AddMemberActivityTask(mApplication, null, items);
        mQueue.queue(task);
    }

    @Override
    public int getPurchaseSuccesses() {

        return mActivityStorage.getPurchaseCount();
    }

    @Subscribe
    public void onAddMemberActivityFinished(AddMemberActivityNotification notification) {

        // only a network failure stores the items for a later retry
        if (notification.getState().state == TaskSuccessState.FailedNetworkError) {
            onAddMemberActivityNetworkFailure(notification.getItems());
        }
    }

    public void onAddMemberActivityNetworkFailure(List<MemberActivityItem> items) {

        if(items != null && ! items.isEmpty()) {

            // Copying into a HashSet collapses items that are equal by their equals method before
            // storage; a null or empty list stores nothing.
            mActivityStorage.addActivities(new HashSet<>(items));
        }
    }

    @Override
    public void retryFailedItems() {

        // Storage is cleared before the items are re-queued. If the retry fails on the network
        // again, the failure handler stores them once more instead of keeping a second copy.
        Set<MemberActivityItem> storedActivities = mActivityStorage.getMemberActivities();
        mActivityStorage.removeAllActivities();

        if(storedActivities != null && ! storedActivities.isEmpty()) {

            trackMemberActivities(new ArrayList<>(storedActivities));
        }
    }

    @Override
    public void setShouldAskForFeedback(boolean aShouldAskForFeedback) {
        mActivityStorage.setShouldAskForFeedback(aShouldAskForFeedback);
    }

    @Override
    public void setShouldShowReminder(boolean aShouldShowReminder) {
        mActivityStorage.setShouldShowReminder(aShouldShowReminder);
    }

    @Override
    public boolean shouldAskForFeedback() {
        return mActivityStorage.shouldAskForFeedback();
    }

    @Override
    public boolean shouldShowReminder() {
        return mActivityStorage.shouldShowReminder();
    }

    @Override
    public void trackError(TrackingSource source, String action, String actionArg) {

        // Error events take both ids from the source and use PushConst's failure text for the
        // action.
        track(
                getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_ERROR,
                source.type,
                action,
                actionArg,
                PushConst.getFailureString(action)
        );
    }

    @Override
    public void trackMessageFailed(String messageId, TrackingSource source) {

        // The message id comes from the argument rather than from source.messageId; the stored
        // action ends up as an empty string because it is null here.
        track(
                getNullableNumber(source.notificationId),
                getNumber(messageId),
                STATUS_ERROR,
                source.type,
                null,
                null,
                "Message Not Found"
        );
    }

    @Override
    public void trackMessageOpened(String messageId, TrackingSource source) {

        track(
                getNullableNumber(source.notificationId),
                getNumber(messageId),
                STATUS_SUCCESS,
                source.type,
                null,
                null,
                "Message Opened"
        );
    }

    @Override
    public void trackPurchaseSucceeded() {

        // Purchases are only counted locally and are never queued to the server;
        // getPurchaseSuccesses reads back this same count.
        mActivityStorage.incrementPurchaseCount();
    }

    @Override
    public void trackReceived(TrackingSource source, String action, String actionArg) {

        track(
                getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_SUCCESS,
                source.type,
                action,
                actionArg,
                PushConst.getReceivedString(action)
        );
    }

    @Override
    public void trackSuccess(TrackingSource source, String action, String actionArg) {

        track(
                getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_SUCCESS,
                source.type,
                action,
                actionArg,
                PushConst.getSuccessString(action)
        );
    }
}
