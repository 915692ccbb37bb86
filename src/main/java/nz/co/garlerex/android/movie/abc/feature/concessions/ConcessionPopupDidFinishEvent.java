/*
 * Deprecated event carrying the earlier concession selection and whether to show a snackbar.
 * previous() fills both fields and returns the event for chaining.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.annotation.NonNull;

@Deprecated
public class ConcessionPopupDidFinishEvent {


    public SelectedConcessions previous;
    public boolean showSnackbar;

    public SelectedConcessions getPrevious() {
        return previous;
    }

    public boolean isShowSnackbar() {
        return showSnackbar;
    }

    /**
     * Sets both fields and returns this, so an event can be created and filled in one expression.
     * Until this is called, previous is null and showSnackbar is false.
     */
    public ConcessionPopupDidFinishEvent previous(@NonNull final SelectedConcessions previous, final boolean showSnackbar) {
        this.previous = previous;
        this.showSnackbar = showSnackbar;
        return this;
    }

}
