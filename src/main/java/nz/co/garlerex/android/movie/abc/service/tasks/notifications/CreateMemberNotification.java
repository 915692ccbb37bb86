package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the creation of a loyalty member runs.
 */
public class CreateMemberNotification extends TaskNotification {

    public CreateMemberNotification(TaskState state) {
        super(state);
    }
}
