package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the customer rating types runs.
 */
public class GetCustomerRatingTypesTaskNotification extends TaskNotification {

    public GetCustomerRatingTypesTaskNotification(TaskState state) {
        super(state);
    }
}
