package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the member's ratings runs.
 */
public class RetrieveRatingsNotification extends TaskNotification {

    public RetrieveRatingsNotification(TaskState state) {
        super(state);
    }
}
