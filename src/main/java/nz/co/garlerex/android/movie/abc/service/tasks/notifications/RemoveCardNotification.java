package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that removes a saved card runs.
 */
public class RemoveCardNotification extends TaskNotification {

    public RemoveCardNotification(TaskState state) {
        super(state);
    }
}
