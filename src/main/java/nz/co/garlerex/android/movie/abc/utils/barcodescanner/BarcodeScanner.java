package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

import android.app.Activity;

import com.google.inject.Inject;
import com.google.zxing.integration.android.IntentIntegrator;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

/**
 * Opens the barcode scanner app from the current activity. The scan comes back to that activity's
 * onActivityResult under IntentIntegrator.REQUEST_CODE, which posts it on the bus.
 */
public class BarcodeScanner {

    public final IContextProvider mContextProvider;
    public final Foreground mForeground;

    @Inject
    public BarcodeScanner(IContextProvider contextProvider, Foreground foreground) {
        mContextProvider = contextProvider;
        mForeground = foreground;
    }

    public void openBarcodeScanner() {
        Activity activity = mContextProvider.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // initiateScan returns a dialog offering to install a scanner when none is installed;
        // only when one is there does the app leave for it.
        if (new IntentIntegrator(activity).initiateScan() == null) {
            mForeground.goingToExternalApp(true);
        }
    }
}
