/*
 * Static helpers that drive a StatefulProgressButton's button and progress bar together through
 * setInProgress, and pair that with the activity window's touch flag. saveState writes three
 * Bundle entries, getSavedState reads them back into a SavedState, and applySavedState puts them
 * on the views again, so state passes through those three in that order across a recreation.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;

/**
 * Shows a button's progress: while it runs the progress bar shows, the button is disabled and the
 * window takes no touches. The state survives a recreation through a Bundle.
 */
public final class StatefulProgressButtonUtils {

    private StatefulProgressButtonUtils() {
    }

    /**
     * show true shows the bar, disables the button and blocks window touches; false undoes all
     * three but leaves the button's text as it is.
     */
    public static void showProgress(StatefulProgressButton progressButton, Activity activity, boolean show) {
        setInProgress(progressButton, show);
        setWindowTouchEnabled(activity, !show);
    }

    /**
     * Ends the progress and shows the given text on the enabled button; 0 keeps the text it has.
     */
    public static void hideProgress(StatefulProgressButton progressButton, Activity activity, int enabledResId) {
        setInProgress(progressButton, false);
        Button button = progressButton.getButton();
        if (button != null && enabledResId != 0) {
            button.setText(enabledResId);
        }
        // Touches come back only after the button has been enabled and relabelled.
        setWindowTouchEnabled(activity, true);
    }

    public static void saveState(StatefulProgressButton progressButton, Bundle outState) {
        Button button = progressButton.getButton();
        ProgressBar progressBar = progressButton.getProgressBar();
        // Without a button nothing is written, so getSavedState later reads false, false and null,
        // which applySavedState turns into a hidden bar and a disabled button that keeps its text.
        if (button == null) {
            return;
        }
        // In progress is judged by the bar being VISIBLE; a missing bar counts as not in progress.
        outState.putBoolean(StatefulProgressButton.STATE_IN_PROGRESS, progressBar != null && progressBar.getVisibility() == View.VISIBLE);
        outState.putBoolean(StatefulProgressButton.STATE_NEXT_BUTTON_ENABLED, button.isEnabled());
        outState.putString(StatefulProgressButton.STATE_NEXT_BUTTON_TEXT, button.getText().toString());
    }

    public static StatefulProgressButton.SavedState getSavedState(Bundle savedInstanceState) {
        StatefulProgressButton.SavedState savedState = new StatefulProgressButton.SavedState();
        // Keys that are absent give false and null, the Bundle defaults.
        savedState.inProgress = savedInstanceState.getBoolean(StatefulProgressButton.STATE_IN_PROGRESS);
        savedState.buttonEnabled = savedInstanceState.getBoolean(StatefulProgressButton.STATE_NEXT_BUTTON_ENABLED);
        savedState.buttonText = savedInstanceState.getString(StatefulProgressButton.STATE_NEXT_BUTTON_TEXT);
        return savedState;
    }

    public static void applySavedState(StatefulProgressButton progressButton, StatefulProgressButton.SavedState savedState) {
        if (savedState == null) {
            return;
        }
        // setInProgress runs first because it also sets the button's enabled state; the saved flag
        // then overrides that. For example, saved inProgress true with enabled false ends with the
        // bar shown and the button disabled. The window's touch flag is not restored here.
        setInProgress(progressButton, savedState.inProgress);
        Button button = progressButton.getButton();
        if (button != null) {
            button.setEnabled(savedState.buttonEnabled);
            if (savedState.buttonText != null) {
                button.setText(savedState.buttonText);
            }
        }
    }

    /**
     * Lets the window take touches again, or stops it taking any.
     */
    public static void setWindowTouchEnabled(Activity activity, boolean enabled) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // Passing the flag as its own mask sets just that bit and leaves the window's other
            // flags alone.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * When idle the bar is GONE rather than INVISIBLE, so it takes no layout space, and the button
     * is enabled exactly when not in progress; each view is skipped when null.
     */
    private static void setInProgress(StatefulProgressButton progressButton, boolean inProgress) {
        Button button = progressButton.getButton();
        ProgressBar progressBar = progressButton.getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        }
        if (button != null) {
            button.setEnabled(!inProgress);
        }
    }
}
