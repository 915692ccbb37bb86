package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the experience ratings runs.
 */
public class GetExperienceRatingsNotification extends TaskNotification {

    public GetExperienceRatingsNotification(TaskState state) {
        super(state);
    }
}
