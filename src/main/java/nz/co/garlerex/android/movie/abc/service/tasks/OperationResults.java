/*
 * Wraps the list of per-operation results so a task can pull out data by its type.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class OperationResults {
    public List<ServiceOperation.OperationResult> mOperationResults;

    public OperationResults(List<ServiceOperation.OperationResult> operationResults) {
        mOperationResults = operationResults;
    }

    /**
     * Returns the data of the first result whose runtime class is exactly dataClass. A subclass
     * instance does not match, and null comes back when nothing matches.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> dataClass) {
        for (ServiceOperation.OperationResult operationResult : mOperationResults) {
            if (operationResult.getData() != null && operationResult.getData().getClass() == dataClass) {
                return (T) operationResult.getData();
            }
        }
        return null;
    }
}
