package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the cinema list loads.
 */
public class GetCinemasNotification extends TaskNotification {

    public GetCinemasNotification(TaskState state) {
        super(state);
    }
}
