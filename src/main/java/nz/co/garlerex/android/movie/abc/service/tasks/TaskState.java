package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Locale;

/**
 * Where a named task or service call stands, and when: the start time while it runs, the end
 * time once it is over (epoch milliseconds).
 */
public class TaskState {

    public final String name;
    public final TaskSuccessState state;
    public final long time;

    public TaskState(String name, TaskSuccessState state, long time) {
        this.name = name;
        this.state = state;
        this.time = time;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s %s at %d", name, state, time);
    }
}
