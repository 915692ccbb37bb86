package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the gift card balance check runs; its first result holds the gift card.
 */
public class GetGiftCardBalanceNotification extends TaskNotification {

    public GetGiftCardBalanceNotification(TaskState state) {
        super(state);
    }
}
