package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the creation of an anonymous loyalty member runs.
 */
public class CreateAnonymousMemberNotification extends TaskNotification {

    public CreateAnonymousMemberNotification(TaskState state) {
        super(state);
    }
}
