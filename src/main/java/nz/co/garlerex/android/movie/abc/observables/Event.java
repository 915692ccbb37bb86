/*
 * Observable field used as an event: it notifies even when the same reference is set again, and
 * raise() notifies without changing the value.
 */
package nz.co.garlerex.android.movie.abc.observables;

public class Event<T> extends androidx.databinding.ObservableField<T> {
    public interface Listener<T>  {
        void onEvent(T arg);
    }

    @Override
    public void set(T value) {
        T oldValue = get();
        super.set(value);

        if (oldValue == value) {
            notifyChange();
        }
    }

    public void raise() {
        notifyChange();
    }

    public void raise(T value) {
        set(value);
    }
}
