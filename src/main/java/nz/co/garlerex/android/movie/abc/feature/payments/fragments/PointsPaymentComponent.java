/*
 * Lets the user pay part or all of an order with loyalty points, as one radio-button option in the
 * payment list. Balance and payment calculations are delegated to PointsPaymentPresenter, with
 * this fragment passed as both the view and the view state. onCreateView must hand itself to the
 * presenter before onActivityCreated calls onViewReady, which applies the radio-button visibility
 * and checked state. validate blocks checkout when points would have to cover the whole order but
 * the balance in cents is too low.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentBasicPaymentBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentComponentManager;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;

import javax.inject.Inject;

/**
 * PointsPaymentComponent provides the view and logic for paying with points.
 */
public class PointsPaymentComponent extends PaymentComponent implements ComponentPaymentView, PaymentComponentViewState {

    public @Inject
    PointsPaymentPresenter mPresenter;

    @Inject
    public CurrencyDisplayFormatting mCurrencyDisplayFormatting;

    @Inject
    public LoyaltySettings mLoyaltySettings;

    @Inject
    public LoyaltyService mLoyaltyService;

    @Inject
    public OrderState mOrderState;

    @Inject
    public PaymentComponentManager paymentComponentManager;

    @Inject
    public OrderPricing orderPricing;

    public TextView mTextView;
    public RadioButton mRadioButton;

    /**
     * Returns whether all components other than points payment components are exclusive.
     *
     * @return True if every component is either exclusive or a points payment component,
     *          False otherwise
     */
    private boolean isRestOnlyExclusive() {
        Map<String,PaymentComponent> componentMap = paymentComponentManager.getComponentMap();

        // A null map counts as having no other components, so the result is true.
        if (componentMap != null) {

            for (Map.Entry<String, PaymentComponent> entry : componentMap.entrySet()) {
                if (!entry.getValue().isExclusive()) {
                    if (!(entry.getValue() instanceof PointsPaymentComponent)) {
                        return false; // found a non-exclusive + non-points member
                    }
                }
            }
        }

        return true;
    }

    @Override
    public Integer getAvailableBalanceInCents() {
        // Returns null when the presenter was not injected, which PaymentComponent callers read as
        // no balance.
        return mPresenter == null ? null : mPresenter.getAvailableBalanceInCents();
    }

    @Override
    public PartialPayment getPaymentInfo(int amountInCents) {
        return mPresenter == null ? null : mPresenter.getPaymentInfo(amountInCents);
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPresenter.onViewReady();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        FragmentComponentBasicPaymentBinding binding = FragmentComponentBasicPaymentBinding.inflate(inflater);
        mRadioButton = binding.fragmentComponentBasicPaymentRadioButton;
        mTextView = binding.fragmentComponentBasicPaymentSubtitle;

        // This must precede onViewReady in onActivityCreated, which dereferences the view and view
        // state set here.
        mPresenter.setView(this, this);

        mRadioButton.setText(R.string.loyalty_point_payment_heading);

        // The subtitle shows the balance in points alongside its currency value; a null cents
        // balance renders as zero through getFormattedBalanceInCurrency.
        mTextView.setText(getString(R.string.loyalty_point_payment_balance,
                getString(R.string.loyalty_point_payment_amount_format,
                        mLoyaltySettings.getFormattedPoints(mPresenter.getAvailableBalanceInPoints()),
                        mPresenter.getFormattedBalanceInCurrency())
        ));
            binding.fragmentComponentBasicPaymentRadioButton.setOnCheckedChangeListener(this::onRadioButtonCheckedChanged);

        return binding.getRoot();
    }

    public void onRadioButtonCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // Only a check notifies; unchecking when another option is chosen is ignored, and
        // notifyOnSelectedListener does nothing when no listener is set.
        if (checked) {
            notifyOnSelectedListener();
        }
    }

    @Override
    public void setRadioButtonChecked(final boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public void setRadioButtonVisibility(final boolean visible) {
        mRadioButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean supportsPayment(PartialPayment payment) {
        return payment instanceof LoyaltyPointsPartialPayment;
    }

    /**
     * Validates the amount is available.
     * @return Returns true if the users points validate.
     */
    @Override
    public boolean validate() {
        // The check applies only when every other component is exclusive or is itself a points
        // component, so points must pay the full total including fee. Example: a total of 2500
        // cents against a balance of 2000 cents shows the insufficient-funds error quoting 2000
        // cents formatted and returns false; an unknown balance is quoted as zero.
        if (isRestOnlyExclusive()) {
            Integer availableBalanceInCents = mPresenter.getAvailableBalanceInCents();
            if (availableBalanceInCents == null
                    || orderPricing.getOrderTotalInCentsIncludingFee() > availableBalanceInCents) {
                mPresenter.showErrorMessage(
                        getString(R.string.payment_loyalty_points_insufficient_funds, mCurrencyDisplayFormatting
                                .formatCurrency(mOrderState.getCinemaId().getValue(),
                                        availableBalanceInCents == null ? 0 : availableBalanceInCents)));
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSingleUse() {
        // Marks points as usable only once per transaction.
        return true;
    }

}
