package nz.co.garlerex.android.movie.abc.observables;

import unnamed.ObservableValue;

public class Event<T> extends ObservableValue<T> {
    public interface Listener<T>  {
        void onEvent(T arg);
    }

    /**
     * Notifies exactly once per call, even when the same reference is set again.
     */
    @Override
    public void set(T value) {
        T oldValue = mValue;
        if (value != oldValue) {
            mValue = value;
            notifyChange();
        }

        if (oldValue == value) {
            notifyChange();
        }
    }

    public void raise() {
        notifyChange();
    }

    /**
     * Goes through set, so it always notifies.
     */
    public void raise(T value) {
        set(value);
    }
}
