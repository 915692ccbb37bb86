package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that clears the anonymous member runs.
 */
public class ClearAnonymousMemberNotification extends TaskNotification {

    public ClearAnonymousMemberNotification(TaskState state) {
        super(state);
    }
}
