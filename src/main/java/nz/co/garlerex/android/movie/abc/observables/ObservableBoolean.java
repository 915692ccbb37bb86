/*
 * Adds nothing to the androidx observable boolean; its constructors pass straight through to it.
 */
package nz.co.garlerex.android.movie.abc.observables;

/**
 * The app's observable boolean for bindings.
 */
public class ObservableBoolean extends androidx.databinding.ObservableBoolean {

    public ObservableBoolean() {
        super();
    }

    public ObservableBoolean(boolean initialValue) {
        super(initialValue);
    }
}
