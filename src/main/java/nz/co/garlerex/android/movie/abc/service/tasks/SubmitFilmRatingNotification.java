package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

/**
 * Posted as the task that submits a film rating runs.
 */
public class SubmitFilmRatingNotification extends TaskNotification {

    public SubmitFilmRatingNotification(TaskState state) {
        super(state);
    }
}
