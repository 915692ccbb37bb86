/*
 * Adds a changeEvent alongside the androidx field's own notifications. set always stores the
 * value, then passes the old and new values to changeEvent when they differ by equals or when
 * notifyAlways is set.
 */
package nz.co.garlerex.android.movie.abc.observables;

public class ObservableField<T> extends androidx.databinding.ObservableField<T> {
    public final ChangeEvent<T> changeEvent = new ChangeEvent<>();

    public boolean notifyAlways = false;

    public ObservableField(){
    }

    public ObservableField(T defaultValue){
        super(defaultValue);
    }

    public ObservableField(T defaultValue, boolean notifyAlways){
        super(defaultValue);
        this.notifyAlways = notifyAlways;
    }

    public ObservableField(boolean notifyAlways){
        this.notifyAlways = notifyAlways;
    }

    @Override
    public void set(T newValue) {
        T oldValue = get();
        super.set(newValue);

        if (oldValue == null && newValue == null) {
            // both null, nothing changed
            return;
        }

        // The base class notifies only when the reference changes. So setting new String("a") over
        // "a" triggers notifyChange, but it triggers changeEvent only when notifyAlways is set.
        if (notifyAlways
            || oldValue == null
            || newValue == null
            || !oldValue.equals(newValue)) {
            changeEvent.notify(oldValue, newValue);
        }
    }
}
