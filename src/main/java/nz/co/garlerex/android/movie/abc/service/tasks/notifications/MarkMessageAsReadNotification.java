/*
 * A task notification with no fields or logic of its own. Both constructors pass the task state,
 * and optionally the operation results, straight to TaskNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class MarkMessageAsReadNotification extends TaskNotification {

    public MarkMessageAsReadNotification(TaskState state) {
        super(state);
    }

    public MarkMessageAsReadNotification(TaskState state, List<ServiceOperation.OperationResult> results) {
        super(state, results);
    }
}
