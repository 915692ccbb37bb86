/*
 * Lets a view expose its button and progress bar. It also provides three string constants and a
 * plain SavedState holder for the in-progress flag, the button-enabled flag and the button text.
 */
package nz.co.garlerex.android.movie.abc.interfaces;

import android.widget.Button;
import android.widget.ProgressBar;

public interface StatefulProgressButton {

    Button getButton();

    ProgressBar getProgressBar();

    public static String STATE_IN_PROGRESS = "inProgress";
    public static String STATE_NEXT_BUTTON_ENABLED = "buttonEnabled";
    public static String STATE_NEXT_BUTTON_TEXT = "buttonText";

    public static class SavedState {

        public boolean inProgress;
        public boolean buttonEnabled;
        public String buttonText;

    }
}
