/*
 * The host calls each lifecycle method from its own matching callback, and passes its activity
 * results on to onActivityResult unchanged. configureQuickPay places the quick pay controls in the
 * given container for the wizard fragment.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

/**
 * Offers a one-tap payment on the payment screen, where the chosen payment method has one.
 */
public interface IQuickPayPresenter {
    void onCreate(Context context);

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Call this before startPayment, so the controls exist in the container.
     */
    void configureQuickPay(ViewGroup container, VistaWizardFragment fragment);

    /**
     * Returns the layout resource id of the order summary footer to use alongside quick pay.
     */
    int getOrderSummaryFooterLayoutId();

    void startPayment();

    void setOnPayClickListener(View.OnClickListener quickPayOnClickListener);
}
