/*
 * Backs a top snackbar that shows one in-app push notification at a time. set stores the
 * notification and its subscriber and derives the message and button label, which the view then
 * reads through getMessage, getActionLabel and getSecondaryAccentColor. action routes a tap to a
 * screen through the named destination controller or the navigation controller, tagging it with a
 * push tracking source built from the notification and message ids. dismissed asks the subscriber
 * for the next notification. Both action and dismissed delete the current notification from
 * pendingNotificationStorage by message id, so set must run before either of them.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.BOOKING;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.GETHELP;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.LAUNCH;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.MOVIE_LIST;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.RECOGNITION;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.SPECIFIC_MOVIE;
import static nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst.ActionName.URL_DESTINATION;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import javax.inject.Inject;
import javax.inject.Named;

public class InAppPushNotificationViewModel implements ITopSnackbarViewModel {

    /**
     * Body text shown in the snackbar; set turns a null body into an empty string, so after set
     * this is never null.
     */
    public String message;
    /**
     * Button text chosen by findActionLabel; empty when the notification has no action.
     */
    public String actionLabel;
    public PendingNotification pendingNotification;
    /**
     * Supplies the next notification on dismissal; it may be null, which dismissed checks before
     * requesting more.
     */
    public InAppPushSubscriber inAppPushSubscriber;

    public StringResources stringResources;
    public IColorProviderViewModel colorProviderViewModel;
    public TrackedDestinationController trackedDestinationController;
    public NavigationController navigationController;
    public PendingNotificationStorage pendingNotificationStorage;

    @Inject
    public InAppPushNotificationViewModel(StringResources stringResources,
                                          IColorProviderViewModel colorProviderViewModel,
                                          @Named("PushDestinationController")TrackedDestinationController trackedDestinationController,
                                          NavigationController navigationController,
                                          PendingNotificationStorage pendingNotificationStorage) {
        this.stringResources = stringResources;
        this.colorProviderViewModel = colorProviderViewModel;
        this.trackedDestinationController = trackedDestinationController;
        this.navigationController = navigationController;
        this.pendingNotificationStorage = pendingNotificationStorage;
    }

    /**
     * Compares the action with the PushConst action names ignoring case, so "MOVIELIST" gets the
     * movie list label. Null or empty gives "", the help confirmation gets the plain OK string,
     * and launch or any unrecognised non-empty action gets the launch label, so every non-empty
     * action has button text.
     */
    private String findActionLabel(String action) {
        String actionLabel = "";
        if (action != null && !action.isEmpty()) {
            if (action.equalsIgnoreCase(MOVIE_LIST)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_movie_list);
            } else if (action.equalsIgnoreCase(SPECIFIC_MOVIE)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_movie);
            } else if (action.equalsIgnoreCase(RECOGNITION)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_recognition);
            } else if (action.equalsIgnoreCase(URL_DESTINATION)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_url);
            } else if (action.equalsIgnoreCase(BOOKING)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_booking);
            } else if (action.equalsIgnoreCase(LAUNCH)) {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_launch);
            } else if (action.equalsIgnoreCase(GETHELP)) {
                actionLabel = stringResources.getString(R.string.ok);
            } else {
                actionLabel = stringResources.getString(R.string.in_app_notification_action_label_launch);
            }
        }
        return actionLabel;
    }

    @Override
    public void set(PendingNotification pendingNotification, InAppPushSubscriber inAppPushSubscriber) {
        this.pendingNotification = pendingNotification;
        if (pendingNotification.body != null) {
            this.message = pendingNotification.body;
        } else {
            this.message = "";
        }
        this.actionLabel = findActionLabel(pendingNotification.action);
        this.inAppPushSubscriber = inAppPushSubscriber;
    }

    @Override
    public String getActionLabel() {
        return actionLabel;
    }

    @Override
    public void action() {
        String action = pendingNotification.action;
        String actionArg = pendingNotification.actionArg;
        // Built once and passed to each trackedDestinationController call below, linking the
        // navigation to this notification and message.
        TrackingSource pushSource = TrackingSource.push(pendingNotification.notificationId,
                pendingNotification.messageId);

        // A null or empty action, or the help confirmation, navigates nowhere; the removal below
        // still runs, so the tap only acknowledges the notification.
        if(action != null && !action.isEmpty() && !action.equalsIgnoreCase(GETHELP)) {
            if (action.equalsIgnoreCase(MOVIE_LIST)) {
                trackedDestinationController.showMovieList(pushSource);
            } else if (action.equalsIgnoreCase(SPECIFIC_MOVIE)) {
                // actionArg carries the id or URL the destination needs and is passed on as is,
                // even when null.
                actionArg = pendingNotification.actionArg;
                trackedDestinationController.showMovieDetails(actionArg, pushSource);
            } else if (action.equalsIgnoreCase(RECOGNITION)) {
                actionArg = pendingNotification.actionArg;
                trackedDestinationController.showRecognitionDetails(actionArg, pushSource);
            } else if (action.equalsIgnoreCase(URL_DESTINATION)) {
                actionArg = pendingNotification.actionArg;
                trackedDestinationController.showUrlContent(actionArg, pushSource);
            } else if (action.equalsIgnoreCase(BOOKING)) {
                actionArg = pendingNotification.actionArg;
                trackedDestinationController.showBookingDetails(actionArg, pushSource);
            } else if (action.equalsIgnoreCase(LAUNCH)) {
                // Launch and every unrecognised action both open the loyalty messages screen, and
                // neither passes the tracking source.
                navigationController.showLoyaltyMessages();
            } else {
                navigationController.showLoyaltyMessages();
            }
        }
        // Runs for every action, including those that navigate nowhere, so a tapped notification
        // no longer stays in storage.
        pendingNotificationStorage.remove(pendingNotification.messageId);
    }

    /**
     * Unlike action, this pulls the next notification by asking the subscriber for one more item,
     * then removes the current one from storage by message id.
     */
    @Override
    public void dismissed() {
        if (inAppPushSubscriber != null) {
            inAppPushSubscriber.requestNext();
        }
        pendingNotificationStorage.remove(pendingNotification.messageId);
    }

    @Override
    public int getSecondaryAccentColor() {
        return colorProviderViewModel.getSecondaryAccentColor();
    }

    @Override
    public String getMessage() {
        return message;
    }

}
