/*
 * Fans in-app notifications out through one PublishSubject; sendPushNotification stores each
 * notification before emitting it, so it stays stored even with no subscriber attached.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import javax.inject.Inject;
import io.reactivex.subjects.PublishSubject;

public class InAppPushServiceImpl implements InAppPushService {

    public final PublishSubject<PendingNotification> source;

    public final PendingNotificationStorage pendingNotificationStorage;

    @Inject
    public InAppPushServiceImpl(PendingNotificationStorage pendingNotificationStorage) {
        this.pendingNotificationStorage = pendingNotificationStorage;
        this.source = PublishSubject.create();
    }

    @Override
    public void sendPushNotification(PendingNotification pendingNotification) {
        pendingNotificationStorage.addItem(pendingNotification);
        source.onNext(pendingNotification);
    }

    @Override
    public Flowable<PendingNotification> getNotificationSource() {
        // BUFFER keeps items not yet requested, so one-at-a-time requests queue later
        // notifications rather than dropping them.
        return source.toFlowable(BackpressureStrategy.BUFFER);
    }

}
