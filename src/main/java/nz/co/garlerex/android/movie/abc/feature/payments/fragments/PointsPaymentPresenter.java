/*
 * Computes the points payment option from the member's default loyalty balance: its points, its
 * redemption rate in points per dollar, and their value in cents. PointsPaymentComponent passes
 * itself in through setView and later calls onViewReady, which needs both references already set.
 * getPaymentInfo caps the charge at the cents the member's points are worth and records both the
 * cents and the matching points.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.content.Context;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;

import unnamed.LoyaltyMember;
import unnamed.MemberBalance;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class PointsPaymentPresenter {

    @Inject
    public LoyaltySettings mLoyaltySettings;

    @Inject
    public CurrencyDisplayFormatting mCurrencyDisplayFormatting;

    @Inject
    public IErrorPresenter errorPresenter;

    public Context mContext;
    @Inject
    public LoyaltyService mLoyaltyService;
    @Inject
    public OrderState mOrderState;

    public ComponentPaymentView mView;
    public PaymentComponentViewState mViewState;

    public boolean mShowRadioButton = true;

    /**
     * Use dependency injection rather than calling constructors directly
     **/
    @Inject
    public PointsPaymentPresenter(final OrderState orderState, final Context context, final LoyaltyService loyaltyService) {
        mOrderState = orderState;
        mContext = context;
        mLoyaltyService = loyaltyService;
    }

    /**
     * This method converts a value in cents to a value in points based on the current redemption rate.
     */
    private Float centsToPoints(final int cents) {
        // With no rate, points have no cents value, so null is returned. Example: rate 10 and 550
        // cents give 5.5 dollars, which is 55 points.
        if (getRedemptionRate() == null) {
            return null;
        }
        // ensure floats divide correctly
        float dollars = cents / (float) 100;
        return getRedemptionRate() * dollars;
    }

    /**
     * Calculate available balance in cents based on the redemption rate.  If null is returned,
     * the points balance must not be used for payment by the active user.
     */
    public Integer getAvailableBalanceInCents() {

        Float redemptionRate = getRedemptionRate();

        // A zero or negative rate would divide by zero or give a negative value below, so those
        // cases also return null.
        if (redemptionRate == null || redemptionRate <= 0) {
            return null;
        }

        Float points = getAvailableBalanceInPoints();
        if (points == null) {
            return null;
        }

        // Example: 120 points at rate 10 is 12 dollars, or 1200 cents. Math.round absorbs float
        // error such as 1199.9999.
        float dollars = points / (float) getRedemptionRate();
        float cents = dollars * (float) 100;
        return Math.round(cents);
    }

    public Float getAvailableBalanceInPoints() {

        if (mLoyaltyService != null) {
            MemberBalance memberBalance =
                    MemberBalanceUtils.getDefaultMemberBalance(mLoyaltyService.getLoyaltyMember().getBalanceList());
            // A member with no default balance reads as 0 points, while a missing service gives
            // null.
            return memberBalance != null ? (float) memberBalance.getPointsRemaining() : 0;
        } else {
            return null;
        }
    }

    public String getFormattedBalanceInCurrency() {
        Integer balanceInCents = getAvailableBalanceInCents();
        // A null balance is shown as zero in currency.
        return mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), Math.round(balanceInCents != null ? balanceInCents : 0));
    }

    public PartialPayment getPaymentInfo(int totalInCents) {
        LoyaltyPointsPartialPayment paymentInfo = new LoyaltyPointsPartialPayment();
        LoyaltyMember member = mLoyaltyService.getLoyaltyMember();

        // Identify the member by card number if there is one, otherwise by member id
        if (!NullSafeStringUtils.isEmpty(member.getCardNumber())) {
            paymentInfo.LoyaltyCardNumber = member.getCardNumber();
        } else {
            paymentInfo.MemberId = member.getMemberId();
        }

        paymentInfo.setTitle(mContext.getString(R.string.loyalty_point_payment_heading));
        Integer availableInCents = getAvailableBalanceInCents();
        // Caps the charge at the available balance, with no balance treated as 0. Example: a total
        // of 3000 with 1200 available gives 1200 cents and, at rate 10, 120 points; both parts of
        // the display amount come from the capped value.
        totalInCents = Math.min(totalInCents, availableInCents != null ? availableInCents : 0);
        paymentInfo.setAmountInCents(totalInCents);
        paymentInfo.setLoyaltyPointsAmount(centsToPoints(totalInCents));
        paymentInfo.setDisplayAmount(mContext.getString(R.string.loyalty_point_payment_amount_format,
                mLoyaltySettings.getFormattedPoints(centsToPoints(totalInCents)),
                mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), totalInCents)));
        return paymentInfo;
    }

    /**
     * Accessor for the default member balance's redemption rate (points/$)
     */
    public Float getRedemptionRate() {

        if (mLoyaltyService == null) {
            return null;
        }
        MemberBalance memberBalance =
                MemberBalanceUtils.getDefaultMemberBalance(mLoyaltyService.getLoyaltyMember().getBalanceList());
        return memberBalance != null ? memberBalance.getRedemptionRate() : null;
    }

    public void onViewReady() {
        // mShowRadioButton starts true; the checked state comes from the component's own selected
        // flag.
        mView.setRadioButtonVisibility(mShowRadioButton);
        mView.setRadioButtonChecked(mViewState.isRadioButtonSelected());
    }

    public void setView(final ComponentPaymentView view, final PaymentComponentViewState viewState) {
        mView = view;
        mViewState = viewState;
    }

    public void showErrorMessage(final String message) {
        errorPresenter.showError(message);
    }
}
