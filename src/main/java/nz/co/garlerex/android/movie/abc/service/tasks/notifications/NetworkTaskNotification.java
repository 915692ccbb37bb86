package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted after each task notification with the same state, so that one listener can count the network tasks under way.
 */
public class NetworkTaskNotification extends TaskNotification {

    public NetworkTaskNotification(TaskState state) {
        super(state);
    }
}
