/*
 * A payment-option fragment for MasterPass that shows a radio button and the MasterPassButtonView,
 * and hands the checkout work to an injected presenter. onCreateView inflates the UI, registers
 * this fragment with the presenter and asks it to set up cards; onDestroyView clears the
 * registration. The presenter then drives the UI through the view interface methods (cards, mode,
 * progress), and each one is forwarded to the button view or to the base-class payment hooks.
 * Checking the radio button notifies the base class's selection listener. A tap anywhere on the
 * button view checks the radio button.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassView;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassCheckoutMode;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment;

import javax.inject.Inject;

public class MasterPassComponent extends PaymentComponent implements IMasterPassView, View.OnClickListener {

    /**
     * Must be injected before onCreateView runs, because that method calls the presenter straight
     * away.
     */
    @Inject
    public IMasterPassPresenter masterPassPresenter;

    public RadioButton radioButton;
    public MasterPassButtonView masterPassButtonView;

    /**
     * The payment is a WebPartialPayment, which is the only type supportsPayment accepts, so the
     * payment this component creates is one it can process.
     */
    @Override
    public PartialPayment getPaymentInfo(int amountInCents) {
        PartialPayment payment = new WebPartialPayment(amountInCents);
        payment.setTitle("MasterPass");

        return payment;
    }

    @Override
    public RadioButton getRadioButton() {
        return radioButton;
    }

    @Override
    public WalletCardView getSelectedCard() {
        return masterPassButtonView.getSelectedCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        masterPassPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tapping the button view selects this option by checking the radio button, which in turn
     * fires the checked-change listener set in onCreateView.
     */
    @Override
    public void onClick(View v) {
        radioButton.setChecked(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery; the inflated root is returned
        // below.
        View rootView = inflater.inflate(R.layout.fragment_component_masterpass, container, false);
        radioButton = (RadioButton) rootView.findViewById(R.id.fragment_component_masterpass_radio_button);
        // The saved selection is restored before the listener is attached, so restoring it does
        // not notify the selection listener.
        radioButton.setChecked(isRadioButtonSelected());
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked notifies; unchecking, when another option is picked,
                // stays silent.
                if (isChecked) {
                    MasterPassComponent.this.notifyOnSelectedListener();
                }
            }
        });

        masterPassButtonView = (MasterPassButtonView) rootView.findViewById(R.id.fragment_component_masterpass_button_view);
        masterPassButtonView.setOnClickListener(this);

        // The view is registered before setupCards, so the presenter already has this component
        // when it sets up cards.
        masterPassPresenter.setView(this);
        masterPassPresenter.setupCards();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view stops the presenter from reaching UI that has been torn down;
        // onCreateView registers it again.
        masterPassPresenter.setView(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        masterPassPresenter.onResume();
    }

    @Override
    public void setCards(WalletCardView[] walletCardViews) {
        masterPassButtonView.setCards(walletCardViews);
    }

    @Override
    public void setLoadingProgressVisible(boolean visible) {
        masterPassButtonView.setProgressVisible(visible);
    }

    @Override
    public void setMode(MasterPassCheckoutMode mode) {
        masterPassButtonView.setMode(mode);
    }

    /**
     * Payment progress is shown through the base class's started and stopped hooks, not on the
     * button view; loading progress uses the button view's bars.
     */
    @Override
    public void setPaymentProgressVisible(boolean visible) {
        if (visible) {
            onPaymentStarted();
        } else {
            onPaymentStopped();
        }
    }

    @Override
    public void showRadioButton(boolean show) {
        radioButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The started state is set before the presenter begins, and this component is passed so that
     * the presenter can report back to it.
     */
    @Override
    public void startPayment() {
        onPaymentStarted();
        masterPassPresenter.startPayment(this);
    }

    @Override
    public boolean supportsPayment(PartialPayment partialPayment) {
        return (partialPayment instanceof WebPartialPayment);
    }

    /**
     * Both flags are fixed to true for MasterPass; how the base class and its callers act on them
     * lies outside this fragment.
     */
    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public boolean processesPaymentItself() {
        return true;
    }
}
