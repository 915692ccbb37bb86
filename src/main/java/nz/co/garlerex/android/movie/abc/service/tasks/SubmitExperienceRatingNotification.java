package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * Posted as the task that submits an experience rating runs.
 */
public class SubmitExperienceRatingNotification extends TaskNotification {

    public SubmitExperienceRatingNotification(TaskState state) {
        super(state);
    }
}
