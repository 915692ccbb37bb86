package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the loyalty settings runs.
 */
public class GetLoyaltySettingsTaskNotification extends TaskNotification {

    public GetLoyaltySettingsTaskNotification(TaskState state) {
        super(state);
    }
}
