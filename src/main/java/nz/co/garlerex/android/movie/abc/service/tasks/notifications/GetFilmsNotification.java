package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the film list loads.
 */
public class GetFilmsNotification extends TaskNotification {

    public GetFilmsNotification(TaskState state) {
        super(state);
    }
}
