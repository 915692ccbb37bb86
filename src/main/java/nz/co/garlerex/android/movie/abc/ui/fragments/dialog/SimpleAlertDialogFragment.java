/*
 * Builds a platform AlertDialog with a message, a positive button and an optional negative button.
 * The texts come from the arguments and the click handlers from two fields set through the
 * setters. The negative button is added only when a negative text was given.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class SimpleAlertDialogFragment extends DialogFragment {
    public static final String TAG = "SimpleAlertDialogFragment";

    public static final String POSITIVE_BUTTON_KEY = "positiveButtonKey";
    public static final String NEGATIVE_BUTTON_KEY = "negativeButtonKey";
    public static final String MESSAGE_KEY = "messageKey";

    /**
     * Both listeners are read in onCreateDialog, so set them before the dialog is created. A null
     * listener makes its button only dismiss the dialog.
     */
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener positiveButtonListener;

    public static SimpleAlertDialogFragment newInstance(String messageText, String positiveText, String negativeText) {

        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, messageText);
        args.putString(POSITIVE_BUTTON_KEY, positiveText);
        // A null negative text leaves the key out of the Bundle. getString then returns null in
        // onCreateDialog, which picks the one-button dialog; for example, newInstance(msg, "OK",
        // null) gives a dialog with only an OK button.
        if (negativeText != null) {
            args.putString(NEGATIVE_BUTTON_KEY, negativeText);
        }

        SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle fragmentArgs = getArguments();

        String messageText = fragmentArgs.getString(MESSAGE_KEY);
        String positiveText = fragmentArgs.getString(POSITIVE_BUTTON_KEY);
        String negativeText = fragmentArgs.getString(NEGATIVE_BUTTON_KEY);

        AlertDialog dialog;
        // Without a negative text, negativeButtonListener is never used, even if it was set.
        if (negativeText != null) {
            dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(messageText)
                    .setPositiveButton(positiveText, positiveButtonListener)
                    .setNegativeButton(negativeText, negativeButtonListener)
                    .create();
        } else {
            dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(messageText)
                    .setPositiveButton(positiveText, positiveButtonListener)
                    .create();
        }
        return dialog;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }
}
