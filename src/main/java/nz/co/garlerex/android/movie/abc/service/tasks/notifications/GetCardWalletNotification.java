package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the member's saved cards runs.
 */
public class GetCardWalletNotification extends TaskNotification {

    public GetCardWalletNotification(TaskState state) {
        super(state);
    }
}
