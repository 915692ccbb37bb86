/*
 * Hides the soft keyboard for the view that has focus in the current activity.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

public class KeyboardService implements IKeyboardService {

    public final IContextProvider contextProvider;

    @Inject
    public KeyboardService(IContextProvider contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public void hideKeyboard() {

        // Does nothing when there is no current activity or no focused view, because the window
        // token comes from the focused view.
        Activity activity = contextProvider.getCurrentActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }
}
