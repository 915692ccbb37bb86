/*
 * Shows a platform AlertDialog warning about concessions, with a message and two buttons whose
 * texts come from the arguments. The positive button runs the listener given through
 * setRemoveItemsListener, and the negative button only closes the dialog.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConcessionsWarningDialogFragment extends DialogFragment {
    public static final String TAG = "ConcessionsWarningDialogFragment";

    public static final String POSITIVE_BUTTON_KEY = "positiveButtonKey";
    public static final String NEGATIVE_BUTTON_KEY = "negativeButtonKey";
    public static final String MESSAGE_KEY = "messageKey";

    /**
     * Read when onCreateDialog builds the dialog, so it must be set before the dialog is shown. If
     * it is null, the positive button only closes the dialog.
     */
    public DialogInterface.OnClickListener removeItemsListener;

    /**
     * The three texts go into the arguments Bundle under the key constants above.
     */
    public static ConcessionsWarningDialogFragment newInstance(String messageText, String positiveText, String negativeText) {

        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, messageText);
        args.putString(POSITIVE_BUTTON_KEY, positiveText);
        args.putString(NEGATIVE_BUTTON_KEY, negativeText);

        ConcessionsWarningDialogFragment fragment = new ConcessionsWarningDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle fragmentArgs = getArguments();

        String messageText = fragmentArgs.getString(MESSAGE_KEY);
        String positiveText = fragmentArgs.getString(POSITIVE_BUTTON_KEY);
        String negativeText = fragmentArgs.getString(NEGATIVE_BUTTON_KEY);

        // The negative button gets a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(messageText)
                .setPositiveButton(positiveText, this.removeItemsListener)
                .setNegativeButton(negativeText, null)
                .create();
    }

    public void setRemoveItemsListener(DialogInterface.OnClickListener removeItemsListener) {
        this.removeItemsListener = removeItemsListener;
    }

}
