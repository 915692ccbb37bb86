package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that completes an order paid on the external payment page runs.
 */
public class CompleteExternalPaymentOrderNotification extends TaskNotification {

    public CompleteExternalPaymentOrderNotification(TaskState state) {
        super(state);
    }
}
