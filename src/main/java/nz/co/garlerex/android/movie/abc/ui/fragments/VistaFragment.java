/*
 * Base fragment that injects its dependencies in onCreate and manages one modal dialog at a time,
 * either a processing dialog or an error dialog, keeping it across recreation. Fields track the
 * dialog kind, its string resource and, for errors, the formatted message. onSaveInstanceState
 * writes these to the bundle, and onCreate shows the dialog again. For subclasses that implement
 * StatefulProgressButton, it also saves, restores and toggles the button's progress state through
 * StatefulProgressButtonUtils, reading it in onCreate and applying it in onActivityCreated.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils;

import javax.inject.Inject;

/**
 * Extend this class for simple fragments that need to display progress dialogs
 */
public class VistaFragment extends Fragment {

    // ////////////////////////////////////////////////////
    //  Static Fields
    // ////////////////////////////////////////////////////

    public static final String STATE_ERROR_DIALOG_RESOURCE_ID = "errorDialogResourceId";
    /**
     * Key for the already formatted error text, so a restored error dialog shows the same words
     * without needing its format arguments.
     */
    private static final String STATE_ERROR_DIALOG_MESSAGE = "errorDialogMessage";
    public static final String STATE_PROCESSING_DIALOG_RESOURCE_ID = "processingDialogResourceId";
    public static final String STATE_SHOWING_ERROR_DIALOG = "showingErrorDialog";
    public static final String STATE_SHOWING_PROCESSING_DIALOG = "showingProcessingDialog";

    // ////////////////////////////////////////////////////
    //  Fields
    // ////////////////////////////////////////////////////

    public DialogType mCurrentDialogType = DialogType.NONE;
    /**
     * String resource id of the current dialog's text: the message resource for a processing
     * dialog, or the format resource for an error dialog.
     */
    public int mCurrentDialogResource;
    /**
     * Formatted message of the current error dialog, saved so it can be shown again after
     * recreation.
     */
    private String mCurrentDialogMessage;
    /**
     * The most recently shown dialog. dismissProcessingDialog closes it whatever its kind, and the
     * reference is kept after dismissal.
     */
    public AlertDialog mCurrentDialog;
    /**
     * Button state read from the bundle in onCreate and applied in onActivityCreated; null when
     * there is nothing to restore.
     */
    public StatefulProgressButton.SavedState mSavedState;

    @Inject
    public OrderState orderState;

    @Inject
    public VistaApplication vistaApplication;

    // ////////////////////////////////////////////////////
    //  Accessors
    // ////////////////////////////////////////////////////

    public OrderState getOrderState(){
        return orderState;
    }

    public StatefulProgressButton.SavedState getSavedState() {
        return mSavedState;
    }

    // ////////////////////////////////////////////////////
    //  Methods
    // ////////////////////////////////////////////////////

    private void applySavedState() {
        if (this instanceof StatefulProgressButton) {
            StatefulProgressButtonUtils.applySavedState((StatefulProgressButton) this, mSavedState);
        }
    }

    /**
     * Dropping the saved state keeps a later onActivityCreated from applying it again.
     */
    public void clearProgressState() {
        mSavedState = null;
    }

    /**
     * Called before either kind of dialog is shown, so at most one dialog from this fragment is on
     * screen.
     */
    public void dismissProcessingDialog() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
        }

        mCurrentDialogType = DialogType.NONE;
    }

    public void hideKeyboard(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) (activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideProgress(int enabledResId) {
        if (this instanceof StatefulProgressButton) {
            StatefulProgressButtonUtils.hideProgress((StatefulProgressButton) this, getActivity(), enabledResId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mSavedState != null) {
            applySavedState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs first, so orderState, vistaApplication and any @Inject fields of
        // subclasses are set before the dialog restore below and before subclass code that follows
        // super.onCreate.
        Injection.getInjector().injectMembers(this);

        if (savedInstanceState != null) {
            // if we were last showing the processing dialog then lets continue to show it
            if (savedInstanceState.getBoolean(STATE_SHOWING_PROCESSING_DIALOG, false)) {
                showProcessingDialog(savedInstanceState.getInt(STATE_PROCESSING_DIALOG_RESOURCE_ID));
            } else if (savedInstanceState.getBoolean(STATE_SHOWING_ERROR_DIALOG, false)) {
                // The saved formatted message is passed in, so the text is not rebuilt from
                // arguments that were never saved.
                showErrorDialogMessage(savedInstanceState.getInt(STATE_ERROR_DIALOG_RESOURCE_ID), savedInstanceState.getString(STATE_ERROR_DIALOG_MESSAGE));
            }
        }

        // The presence of the buttonEnabled key is taken as the sign that button state was saved
        // for a StatefulProgressButton.
        if (savedInstanceState != null && savedInstanceState.containsKey("buttonEnabled") && this instanceof StatefulProgressButton) {
            mSavedState = StatefulProgressButtonUtils.getSavedState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog that is still open so it does not outlive the fragment, and resets the
        // dialog type.
        dismissProcessingDialog();
    }

    /**
     * Clears the child fragment manager once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Reaches Fragment's private mChildFragmentManager by reflection and sets it to null.
            // If the field is absent or not accessible, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this instanceof StatefulProgressButton) {
            StatefulProgressButtonUtils.saveState((StatefulProgressButton) this, outState);
        }

        // NONE writes nothing, so a fragment recreated from this bundle shows no dialog.
        switch (mCurrentDialogType) {
            case PROCESSING:
                outState.putBoolean(STATE_SHOWING_PROCESSING_DIALOG, true);
                outState.putInt(STATE_PROCESSING_DIALOG_RESOURCE_ID, mCurrentDialogResource);
                break;
            case ERROR:
                outState.putBoolean(STATE_SHOWING_ERROR_DIALOG, true);
                outState.putInt(STATE_ERROR_DIALOG_RESOURCE_ID, mCurrentDialogResource);
                outState.putString(STATE_ERROR_DIALOG_MESSAGE, mCurrentDialogMessage);
                break;
        }
    }

    public void setWindowTouchEnabled(boolean touchEnabled) {

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Activities that do not implement ITouchEnabler are left unchanged.
        if (activity instanceof ITouchEnabler) {
            ((ITouchEnabler) activity).setTouchEnabled(touchEnabled);
        }
    }

    /**
     * Formats dialogResource with results through getString before showing it. For example, a
     * resource "%1$s failed" with the result "Payment" shows "Payment failed".
     */
    public void showErrorDialog(int dialogResource, Object... results) {
        showErrorDialogMessage(dialogResource, null, results);
    }

    /**
     * message is the text already formatted from dialogResource, or null to format it with results.
     */
    private void showErrorDialogMessage(int dialogResource, String message, Object... results) {
        // if a processing dialog is displayed then clear it
        dismissProcessingDialog();
        Activity activity = getActivity();

        if (activity != null) {
            if (message == null) {
                message = getString(dialogResource, results);
            }
            // Not cancelable, so the OK button is the only user action that closes it and resets
            // the type.
            mCurrentDialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // the dialog type should be reset
                            mCurrentDialogType = DialogType.NONE;
                        }
                    }).create();

            mCurrentDialog.show();

            // State is recorded only when the dialog was actually shown. With no activity, the
            // type stays NONE from the earlier dismiss.
            mCurrentDialogType = DialogType.ERROR;
            mCurrentDialogResource = dialogResource;
            mCurrentDialogMessage = message;
        }
    }

    /**
     * message is a string resource id, not text. TextView.setText(int) resolves it, and the same
     * id is saved for recreation.
     */
    public void showProcessingDialog(int message) {
        // if a processing dialog is displayed then clear it
        dismissProcessingDialog();
        Activity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_processing, null);
            TextView textView = (TextView) layout.findViewById(R.id.dialog_processing_text);
            // The text is set only if the layout has that view; the dialog is shown either way.
            if(textView != null) {
                textView.setText(message);
            }

            builder.setView(layout);
            // The user cannot cancel a processing dialog; only dismissProcessingDialog closes it.
            builder.setCancelable(false);

            mCurrentDialog = builder.create();
            mCurrentDialog.show();

            mCurrentDialogType = DialogType.PROCESSING;
            mCurrentDialogResource = message;
        }
    }

    /**
     * Does nothing for fragments that are not a StatefulProgressButton, as with hideProgress and
     * the saved-state helpers.
     */
    public void showProgress(boolean show) {
        if (this instanceof StatefulProgressButton) {
            StatefulProgressButtonUtils.showProgress((StatefulProgressButton) this, getActivity(), show);
        }
    }

    public void showProgress() {
        showProgress(true);
    }

    // ////////////////////////////////////////////////////
    //  Nested
    // ////////////////////////////////////////////////////

    private enum DialogType {
        /**
         * NONE means this fragment has no dialog that needs restoring.
         */
        NONE, ERROR, PROCESSING
    }
}
