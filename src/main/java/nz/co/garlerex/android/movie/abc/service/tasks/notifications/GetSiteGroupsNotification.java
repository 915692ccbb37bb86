package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the task that loads the site groups runs.
 */
public class GetSiteGroupsNotification extends TaskNotification {

    public GetSiteGroupsNotification(TaskState state) {
        super(state);
    }
}
