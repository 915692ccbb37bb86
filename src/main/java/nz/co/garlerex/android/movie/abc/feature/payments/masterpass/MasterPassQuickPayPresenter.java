/*
 * Connects the order summary footer's wallet views to an IMasterPassPresenter. It is the quick pay
 * presenter that the host lifecycle drives, and it is also the view that the inner presenter draws
 * into. configureQuickPay finds the container, header and button in the given layout and registers
 * itself with the inner presenter. It then asks for cards, wires a tap listener that tracks
 * analytics and starts payment on the wizard fragment, and shows the container only when
 * masterPass.isAllowed() is true. The view callbacks forward to the button view, so they need
 * configureQuickPay to have found a container first. onStop detaches from the inner presenter, and
 * onDestroy drops the listener and every view reference.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.ExpressPaymentType;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui.MasterPassButtonView;
import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.IQuickPayPresenter;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;

import javax.inject.Inject;

public class MasterPassQuickPayPresenter implements IQuickPayPresenter, IMasterPassView {
    public static final String NAME = "MasterPassQuickPayPresenter";

    public final IMasterPass masterPass;
    public final IMasterPassPresenter masterPassPresenter;
    public final IAnalyticsService analyticsService;

    /**
     * Default pay action, kept so that startPayment can reuse it and setOnPayClickListener(null)
     * can restore it; it is null before configureQuickPay and after onDestroy.
     */
    public View.OnClickListener buttonClickListener;
    public LinearLayout masterPassContainer;
    public MasterPassButtonView masterPassButtonView;
    public TextView masterPassHeaderText;

    @Inject
    public MasterPassQuickPayPresenter(IMasterPass masterPass, IMasterPassPresenter masterPassPresenter,
                                       IAnalyticsService analyticsService) {
        this.masterPass = masterPass;
        this.masterPassPresenter = masterPassPresenter;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onResume() {
        masterPassPresenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        masterPassPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configureQuickPay(ViewGroup orderSummaryMasterPassContainer, VistaWizardFragment wizardFragment) {
        // A null group clears all three view fields, so the check below also covers a missing
        // layout.
        setView(orderSummaryMasterPassContainer);

        // Nothing to configure when the layout has no MasterPass container
        if (this.masterPassContainer == null)
            return;

        // The inner presenter gets this object as its view before setupCards runs, so by then the
        // button and header fields are already set.
        masterPassPresenter.setView(this);
        masterPassPresenter.setupCards();
        
        // Analytics is recorded before payment starts, on every tap and on every startPayment
        // call.
        buttonClickListener = v -> {
            VistaAnalytics_ViewModelExtensionsKt.trackExpressPayment(this, ExpressPaymentType.MasterPass);
            masterPassPresenter.startPayment(wizardFragment);
        };
        masterPassButtonView.setOnClickListener(buttonClickListener);
        // Hiding the container leaves the listener wired, so the footer can be shown later without
        // configuring it again.
        masterPassContainer.setVisibility(this.masterPass.isAllowed() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getOrderSummaryFooterLayoutId() {
        return R.layout.order_summary_total_and_continue_masterpass;
    }

    @Override
    public WalletCardView getSelectedCard() {
        return masterPassButtonView.getSelectedCard();
    }


    @Override
    public void onCreate(Context context) {}

    @Override
    public void onStart() {}

    /**
     * Only the inner presenter's link to this view is dropped; the view fields stay until
     * onDestroy.
     */
    @Override
    public void onStop() {
        masterPassPresenter.setView(null);
    }

    @Override
    public void onDestroy() {
        buttonClickListener = null;
        setView(null);
    }

    /**
     * Runs the same path as a real tap, including analytics. It needs configureQuickPay to have
     * set the listener, because onDestroy or a missing container leaves it null.
     */
    @Override
    public void startPayment() {
        buttonClickListener.onClick(masterPassButtonView);
    }

    /**
     * The button always takes the mode; Standard shows the header text and Express hides it, and
     * any other value leaves the header as it was.
     */
    @Override
    public void setMode(MasterPassCheckoutMode mode){
        masterPassButtonView.setMode(mode);
        switch(mode) {
            case Standard:
                masterPassHeaderText.setVisibility(View.VISIBLE);
                break;
            case Express:
                masterPassHeaderText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setCards(WalletCardView[] cardViews) {
        masterPassButtonView.setCards(cardViews);
    }

    /**
     * Loading progress and payment progress both drive the same indicator on the button, so the
     * last call wins.
     */
    @Override
    public void setLoadingProgressVisible(boolean isVisible) {
        masterPassButtonView.setProgressVisible(isVisible);
    }

    @Override
    public void setPaymentProgressVisible(boolean isVisible) {
        masterPassButtonView.setProgressVisible(isVisible);
    }

    /**
     * Passing null puts back the default listener from configureQuickPay rather than removing the
     * click handling.
     */
    @Override
    public void setOnPayClickListener(View.OnClickListener listener) {
        if (listener != null)
            masterPassButtonView.setOnClickListener(listener);
        else
            masterPassButtonView.setOnClickListener(buttonClickListener);
    }

    /**
     * The three ids are looked up inside the given group and cast to their widget types.
     */
    private void setView(ViewGroup orderSummaryMasterPassContainer) {
        if (orderSummaryMasterPassContainer != null) {
            masterPassContainer = (LinearLayout) orderSummaryMasterPassContainer.findViewById(R.id.order_summary_masterpass_container);
            masterPassHeaderText = (TextView) orderSummaryMasterPassContainer.findViewById(R.id.order_summary_checkout_with);
            masterPassButtonView = (MasterPassButtonView) orderSummaryMasterPassContainer.findViewById(R.id.order_summary_masterpass_button);
        } else {
            masterPassContainer = null;
            masterPassHeaderText = null;
            masterPassButtonView = null;
        }
    }
}
