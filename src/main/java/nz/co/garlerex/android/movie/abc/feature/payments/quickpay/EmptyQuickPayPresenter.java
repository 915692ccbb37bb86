/*
 * A quick-pay presenter that does nothing: it ignores every lifecycle, result, setup, payment and
 * listener call, and only supplies the plain order-summary footer layout with the total and
 * continue button.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.quickpay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

public class EmptyQuickPayPresenter implements IQuickPayPresenter {
    /**
     * Injection qualifier this presenter is bound under; QuickPayPresenterProvider asks for its
     * fallback presenter by this name.
     */
    public static final String NAME = "EmptyQuickPayPresenter";

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void configureQuickPay(ViewGroup container, VistaWizardFragment fragment) {

    }

    @Override
    public int getOrderSummaryFooterLayoutId() {
        return R.layout.order_summary_total_and_continue;
    }

    @Override
    public void startPayment() {

    }

    @Override
    public void setOnPayClickListener(View.OnClickListener quickPayOnClickListener) {

    }
}
