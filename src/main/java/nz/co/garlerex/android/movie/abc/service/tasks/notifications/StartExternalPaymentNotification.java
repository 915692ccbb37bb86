package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that starts an external payment runs.
 */
public class StartExternalPaymentNotification extends TaskNotification {

    public StartExternalPaymentNotification(TaskState state) {
        super(state);
    }
}
