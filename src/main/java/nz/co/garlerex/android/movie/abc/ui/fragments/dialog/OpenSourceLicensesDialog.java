/*
 * Shows the licences page in a dialog. show adds the fragment under TAG, and onCreateDialog
 * returns an alert whose body is a WebView that loads the bundled page.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Lists the open source libraries the app is built with, and their licences, from the bundled
 * open_source_licenses.html page.
 */
public class OpenSourceLicensesDialog extends DialogFragment {

    /**
     * show uses this tag both to look for an existing fragment and to add a new one.
     */
    private static final String TAG = "OpenSourceLicensesDialog";
    private static final String LICENSES_PAGE = "file:///android_asset/open_source_licenses.html";

    /** Shows the dialog, unless it is showing already. */
    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new OpenSourceLicensesDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final WebView webView = new WebView(requireContext());
        webView.loadUrl(LICENSES_PAGE);
        // OK has no listener, so tapping it just dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.open_source_licenses_title)
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
