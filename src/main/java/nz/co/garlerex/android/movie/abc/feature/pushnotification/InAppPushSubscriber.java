/*
 * Subscriber that hands pending notifications to a Listener and lets callers pull the next or
 * cancel.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import org.reactivestreams.Subscriber;

public interface InAppPushSubscriber extends Subscriber<PendingNotification> {
    void setListener(Listener listener);
    void requestNext();
    void cancelSubscription();

    interface Listener {
        void onNext(PendingNotification pendingNotification);
    }
}
