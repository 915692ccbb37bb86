package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * An event on the bus that tells how a task stands.
 */
public interface Notification {

    TaskState getState();
}
