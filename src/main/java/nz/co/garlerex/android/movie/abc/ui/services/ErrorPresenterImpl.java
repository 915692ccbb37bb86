/*
 * Shows error messages on whatever activity the context provider reports as current. A message can
 * appear as a short or long toast, built from text or a string resource id, or as an alert dialog
 * with a single OK button. Every call looks up the current activity at the moment it shows, so an
 * activity must be available then, not just when the presenter was built.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import com.google.inject.Inject;

public class ErrorPresenterImpl implements IErrorPresenter {

    public final INavigationController navigationController;
    public final IContextProvider contextProvider;

    @Inject
    public ErrorPresenterImpl(INavigationController navigationController, IContextProvider contextProvider) {
        this.navigationController = navigationController;
        this.contextProvider = contextProvider;
    }

    @Override
    public void showError(CharSequence errorMessage) {
        Toast.makeText(contextProvider.getCurrentActivity(), errorMessage, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showErrorDialog(CharSequence errorMessage, final boolean goBackToDefaultPage) {
        // The dialog's positive button closes the dialog on its own; the listener only adds the
        // optional navigation step.
        new AlertDialog.Builder(contextProvider.getCurrentActivity())
                .setMessage(errorMessage)
                .setPositiveButton(contextProvider.getCurrentActivity().getString(R.string.general_ok),
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           // With a null controller, or with goBackToDefaultPage
                                           // false, pressing OK just closes the dialog.
                                           if (navigationController != null && goBackToDefaultPage) {
                                               navigationController.showDefaultPage();
                                           }
                                       }
                                   }
                )
                .create()
                .show();
    }

    @Override
    public void showErrorLong(CharSequence errorMessage) {
        Toast.makeText(contextProvider.getCurrentActivity(), errorMessage, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showError(int errMsgId) {
        // The toast resolves the resource id against the current activity itself.
        Toast.makeText(contextProvider.getCurrentActivity(), errMsgId, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showErrorLong(int errMsgId) {
        Toast.makeText(contextProvider.getCurrentActivity(), errMsgId, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showError(int errMsgId, Object... formatArgs) {
        // Formats the resource string with the arguments before showing a short toast; e.g. a
        // resource "Seat %1$s taken" with "A4" gives "Seat A4 taken".
        String errorMessage = contextProvider.getCurrentActivity().getString(errMsgId, formatArgs);
        showError(errorMessage);
    }
}
