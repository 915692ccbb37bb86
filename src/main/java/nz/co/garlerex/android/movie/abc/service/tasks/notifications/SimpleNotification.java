/*
 * A generic, mutable notification that holds a task state, a list of results of any element type T
 * and an optional integer tag. Unlike TaskNotification, every field can be replaced by a setter
 * after construction.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

public abstract class SimpleNotification<T> implements Notification {

    public TaskState mState;
    public List<T> mResults;
    public Integer mTag;

    /**
     * Results and tag stay null here, so callers of getResults and getTag must expect null.
     */
    public SimpleNotification(TaskState state) {
        this.mState = state;
    }

    public SimpleNotification(TaskState state, List<T> results) {
        this.mState = state;
        this.mResults = results;
    }

    public SimpleNotification(TaskState state, List<T> results, Integer tag) {
        this.mState = state;
        this.mResults = results;
        this.mTag = tag;
    }

    public List<T> getResults() {
        return mResults;
    }

    @Override
    public TaskState getState() {
        return mState;
    }

    public Integer getTag() {
        return mTag;
    }

    public void setResults(List<T> results) {
        this.mResults = results;
    }

    public void setState(TaskState state) {
        this.mState = state;
    }

    public void setTag(Integer tag) {
        this.mTag = tag;
    }

    @Override
    public String toString() {
        // Prints the concrete subclass's simple name with its state. The state must be non-null
        // here or this throws.
        return String.format(Locale.ENGLISH, "%s with state: %s", getClass().getSimpleName(), getState().toString());
    }
}
