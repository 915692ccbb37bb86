/*
 * The base class for task notifications. It carries a task state, the list of operation results
 * gathered for the task and an optional integer tag. State and result list are fixed at
 * construction and only the tag can change later. getLastResultOrDefault lets callers read the
 * newest entry without checking the list size first.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public abstract class TaskNotification implements Notification {

    public final TaskState mState;
    public final List<ServiceOperation.OperationResult> mResults;
    public Integer mTag;

    public TaskNotification(TaskState state) {
        this.mState = state;
        // Starts with an empty list, so getLastResultOrDefault returns null instead of throwing.
        this.mResults = new ArrayList<ServiceOperation.OperationResult>();
    }

    public TaskNotification(TaskState state, List<ServiceOperation.OperationResult> results) {
        this.mState = state;
        // The list is stored as given. If it is null, getLastResultOrDefault and any caller of
        // getResults will throw.
        this.mResults = results;
    }

    public TaskNotification(TaskState state, List<ServiceOperation.OperationResult> results, Integer tag) {
        this.mState = state;
        this.mResults = results;
        this.mTag = tag;
    }

    public ServiceOperation.OperationResult getLastResultOrDefault() {
        // Picks the last element: with three results this is index 2, and an empty list gives
        // null.
        return mResults.isEmpty() ? null : mResults.get(mResults.size() - 1);
    }

    public List<ServiceOperation.OperationResult> getResults() {
        return mResults;
    }

    @Override
    public TaskState getState() {
        return mState;
    }

    public Integer getTag() {
        return mTag;
    }

    public void setTag(Integer tag) {
        this.mTag = tag;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s with state: %s", getClass().getSimpleName(), getState().toString());
    }
}
