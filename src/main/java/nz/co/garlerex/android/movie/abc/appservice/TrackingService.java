package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

/**
 * Records what the member does with messages and purchases as member activity, and keeps the
 * feedback and reminder prompts' flags.
 */
public interface TrackingService {

    int getPurchaseSuccesses();

    void retryFailedItems();

    void setShouldAskForFeedback(boolean shouldAskForFeedback);

    void setShouldShowReminder(boolean shouldShowReminder);

    boolean shouldAskForFeedback();

    boolean shouldShowReminder();

    void trackError(TrackingSource source, String action, String actionArg);

    void trackMessageFailed(String messageId, TrackingSource source);

    void trackMessageOpened(String messageId, TrackingSource source);

    void trackPurchaseSucceeded();

    void trackReceived(TrackingSource source, String action, String actionArg);

    void trackSuccess(TrackingSource source, String action, String actionArg);
}
