/*
 * A notification for voucher validation, built with only a state. It exposes the last collected
 * operation result as the validation result, or null when the list is empty.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class ValidateVoucherNotification extends TaskNotification{
    public ValidateVoucherNotification(TaskState state) {
        super(state);
    }

    public ServiceOperation.OperationResult getValidationResult() {
        return getResults().size()>0 ? getResults().get(getResults().size() - 1) : null;
    }
}
