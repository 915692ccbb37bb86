/*
 * Tracks a working value against a committed baseline: setValue changes the value and notifies an
 * optional listener, commit stores the baseline, and modified compares the two.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

public class VolatileState<T> {
    public ValueChangeListener<T> changeListener;
    public T value;
    public T committedState;

    public VolatileState() {

    }

    public VolatileState(ValueChangeListener<T> changeListener) {
        this.changeListener = changeListener;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // Compared by reference, so an equal but distinct object still counts as a change and
        // fires the listener.
        if (this.value != value) {
            this.value = value;
            if (changeListener != null)
                changeListener.onNewValue(this.value);
        }
    }

    public void commit(T committedState) {
        // The baseline must be a separate object, or in-place edits to the working value would
        // alter both sides.
        if (committedState == value)
            throw new IllegalArgumentException("You must provide a copy; you cannot commit the current working value!");
        this.committedState = committedState;
    }

    public boolean modified() {
        if (value == committedState)
            return false;

        return value != null ? !value.equals(committedState) : true;
    }

    public interface ValueChangeListener<T> {
        void onNewValue(T value);
    }
}
