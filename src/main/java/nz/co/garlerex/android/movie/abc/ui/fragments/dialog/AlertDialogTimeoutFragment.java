/*
 * Shows an order-timeout alert whose one action sends the app through the timeout navigation and
 * then resets the order. newInstance stores the title, message, cancelable flag and alert type in
 * the arguments, and onCreate injects the dependencies. onCreateDialog reads the arguments and has
 * AlertManager build the dialog, and onDismiss removes all alerts of the same type from the
 * manager.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.alerts.AlertType;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import javax.inject.Inject;

public class AlertDialogTimeoutFragment extends DialogFragment {

    public static final String TITLE = "TITLE";
    public static final String MESSAGE = "MESSAGE";
    public static final String CANCELABLE = "CANCELABLE";
    public static final String ALERT_TYPE = "ALERT_TYPE";

    /**
     * Set from the arguments in onCreateDialog and read again in onDismiss, where it picks which
     * alerts to remove.
     */
    public AlertType alertType;

    @Inject
    public BusInterface bus;
    @Inject
    public INavigationController navigationController;
    @Inject
    public OrderState orderState;
    @Inject
    public AlertManager alertManager;

    public AlertDialogTimeoutFragment() {
        super();
    }

    /**
     * The values go into an arguments Bundle, so they are still there when the framework recreates
     * the fragment.
     */
    public static AlertDialogTimeoutFragment newInstance(String title, String message, boolean cancelable, AlertType alertType) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putBoolean(CANCELABLE, cancelable);
        bundle.putSerializable(ALERT_TYPE, alertType);

        AlertDialogTimeoutFragment fragment = new AlertDialogTimeoutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateDialog uses alertManager,
        // navigationController and orderState.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle fragArgs = getArguments();
        String title = fragArgs.getString(TITLE);
        String message = fragArgs.getString(MESSAGE);
        // getBoolean returns false when the key is absent, so a missing flag makes the dialog
        // non-cancelable.
        boolean cancelable = fragArgs.getBoolean(CANCELABLE);
        this.alertType = (AlertType) fragArgs.getSerializable(ALERT_TYPE);

        setCancelable(cancelable);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The timeout navigation runs first, and only then is the order state reset with
                // false.
                navigationController.handleOrderTimeOut();
                orderState.reset(false);
            }
        };

        return alertManager.buildAlertDialog(
                activity, alertType, 0, title, message, onClickListener
        );
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // The dialog fragment dismisses itself unless its view is already destroyed; dialogs of
        // this type are removed from the alert manager either way.
        super.onDismiss(di);
        alertManager.removeAllAlertDialogsOfType(alertType);
    }
}
