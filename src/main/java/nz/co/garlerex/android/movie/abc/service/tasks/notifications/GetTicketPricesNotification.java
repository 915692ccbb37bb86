package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the ticket prices runs.
 */
public class GetTicketPricesNotification extends TaskNotification {

    public GetTicketPricesNotification(TaskState state) {
        super(state);
    }
}
