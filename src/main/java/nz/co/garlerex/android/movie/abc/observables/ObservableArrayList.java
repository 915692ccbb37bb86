package nz.co.garlerex.android.movie.abc.observables;

import java.util.Collection;

/**
 * An observable list for bindings whose contents can be replaced at once.
 */
public class ObservableArrayList<T> extends androidx.databinding.ObservableArrayList<T> {

    /**
     * Replaces the contents with the given items: listeners hear the removal, then the insertion.
     */
    public void setAll(Collection<? extends T> items) {
        clear();
        addAll(items);
    }
}
