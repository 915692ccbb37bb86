/*
 * A notification for member update tasks with no state of its own. Its three constructors match
 * TaskNotification's and pass the state, the optional results and the optional tag through
 * unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class UpdateMemberNotification extends TaskNotification{

    public UpdateMemberNotification(TaskState state) {
        super(state);
    }

    public UpdateMemberNotification(TaskState state, List<ServiceOperation.OperationResult> results) {
        super(state, results);
    }

    public UpdateMemberNotification(TaskState state, List<ServiceOperation.OperationResult> results, Integer tag) {
        super(state, results, tag);
    }
}
