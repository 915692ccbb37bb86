package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that sets the order's seats runs; its last result holds the answer.
 */
public class SetSeatsForOrderNotification extends TaskNotification {

    public SetSeatsForOrderNotification(TaskState state) {
        super(state);
    }
}
