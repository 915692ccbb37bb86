package nz.co.garlerex.android.movie.abc.observables;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of a value's change, with the old and the new value.
 */
public class ChangeEvent<T> {

    public interface Listener<T> {
        void onChanged(T oldValue, T newValue);
    }

    public final List<Listener<T>> listeners = new ArrayList<>();

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    /**
     * Listeners are told in the order they were added; one added while notifying waits for the
     * next change.
     */
    public void notify(T oldValue, T newValue) {
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onChanged(oldValue, newValue);
        }
    }
}
