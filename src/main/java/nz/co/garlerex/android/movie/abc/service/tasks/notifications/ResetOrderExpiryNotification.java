package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that resets the order's expiry runs.
 */
public class ResetOrderExpiryNotification extends TaskNotification {

    public ResetOrderExpiryNotification(TaskState state) {
        super(state);
    }
}
