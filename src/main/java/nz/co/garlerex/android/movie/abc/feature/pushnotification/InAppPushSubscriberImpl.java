/*
 * Pulls notifications one at a time: onSubscribe keeps the subscription and requests one item,
 * each item goes to the listener, and nothing more arrives until requestNext asks again.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import org.reactivestreams.Subscription;

public class InAppPushSubscriberImpl implements InAppPushSubscriber {

    public Listener listener;
    public Subscription subscription;

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        requestNext();
    }

    @Override
    public void onNext(PendingNotification pendingNotification) {
        listener.onNext(pendingNotification);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Requires onSubscribe to have run first, since subscription is null until then; the listener
     * must also be set before any item arrives.
     */
    @Override
    public void requestNext() {
        subscription.request(1L);
    }

    @Override
    public void cancelSubscription() {
        subscription.cancel();
    }
}
