package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the order's concessions are sent.
 */
public class SetConcessionsForOrderNotification extends TaskNotification {

    public SetConcessionsForOrderNotification(TaskState state) {
        super(state);
    }
}
