/*
 * Carries a task state for the sessions load and adds no fields to the base task notification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as sessions load.
 */
public class GetSessionsNotification extends TaskNotification {

    public GetSessionsNotification(TaskState state) {
        super(state);
    }
}
