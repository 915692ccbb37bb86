/*
 * Runs the option to pay with the loyalty member's stored gift card balance. It shows a radio
 * button titled for the loyalty card and a subtitle with the member's balance. validate opens a
 * password dialog instead of checking a form. Balances are held in currency units and converted to
 * cents for getAvailableBalanceInCents and getPaymentInfo. The nested dialog fragment injects its
 * own fields when it is created.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentComponentManager;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import androidx.fragment.app.DialogFragment;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;

public class LoyaltyCardPaymentComponent extends PaymentComponent {

    @Inject
    public LoyaltyService mLoyaltyService;

    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    public IErrorPresenter mErrorPresenter;

    @Inject
    public PaymentPresenter mPaymentPresenter;

    public RadioButton mRadioButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout of this component. This is simple radio button with a title and a subtitle.
        final View result = inflater.inflate(R.layout.fragment_component_basic_payment, container, false);

        mRadioButton = (RadioButton) result.findViewById(R.id.fragment_component_basic_payment_radio_button);
        mRadioButton.setText(R.string.loyalty_card_payment_heading);
        // The initial checked state comes from the stored selection, so a recreated view keeps the
        // user's choice.
        mRadioButton.setChecked(isRadioButtonSelected());
        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    notifyOnSelectedListener();
                }
            }
        });

        final TextView subtitle = ((TextView) result.findViewById(R.id.fragment_component_basic_payment_subtitle));
        // The subtitle shows the member's gift card balance, formatted for display.
        subtitle.setText(getString(R.string.loyalty_card_payment_balance,
                LoyaltyMemberDetailsComponent.getFormattedGiftCardBalance(currencyDisplayFormatting, mLoyaltyService.getLoyaltyMember().getGiftCardBalance())));

        return result;
    }

    @Override
    public boolean validate() {
        // Instead of validating to make sure there is a radio button check we ask the user to verify their password.
        verifyPassword();
        return false;
    }

    @Override
    public boolean isSingleUse() {
        // Marks this option as usable only once, unlike the gift card option.
        return true;
    }

    @Override
    public Integer getAvailableBalanceInCents() {
        // The balance is in currency units: 12.50 gives 1250. The result is rounded to the nearest
        // cent.
        return mLoyaltyService == null ? null : (int) Math.round(mLoyaltyService.getLoyaltyMember().getGiftCardBalance() * 100.0);
    }

    @Override
    public PartialPayment getPaymentInfo(int amountInCents) {
        final LoyaltyCardPartialPayment result = new LoyaltyCardPartialPayment();
        final LoyaltyMember member = mLoyaltyService.getLoyaltyMember();

        // The payment carries the member's card number. No PIN or display note is set, unlike the
        // gift card payment.
        result.LoyaltyCardNumber = member.getCardNumber();
        result.setTitle(getString(R.string.loyalty_card_payment_heading));
        // Uses the same rounding to cents as getAvailableBalanceInCents. For example, a balance of
        // 12.50 and a request of 2000 gives 1250.
        result.setAmountInCents(Math.min(amountInCents, (int) Math.round(member.getGiftCardBalance() * 100.0)));

        return result;
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    private void verifyPassword() {
        final VerifyPasswordDialogFragment dialogFragment = new VerifyPasswordDialogFragment();
        // Shows the dialog through the fragment manager under a fixed tag.
        dialogFragment.show(getFragmentManager(), "VerifyPasswordDialogFragment");
    }

    /**
     * Static, so the system can recreate the dialog without an enclosing component instance.
     */
    public static class VerifyPasswordDialogFragment extends DialogFragment {

        @Inject
        public LoyaltyService mLoyaltyService;

        @Inject
        public PaymentPresenter mPaymentPresenter;

        @Inject
        public PaymentComponentManager mPaymentComponentManager;

        @Inject
        public IErrorPresenter mErrorPresenter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog is created with new rather than by the injector, so its injected fields
            // are filled here before onCreateDialog uses them.
            Injection.getInjector().injectMembers(this);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final EditText passwordText = new EditText(getActivity());
            // Masks the typed text as a password.
            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.loyalty_card_verify_password_title)
                    .setMessage(R.string.loyalty_card_verify_password_msg)
                    .setView(passwordText)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    })
                    .setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    })
                    .create();
        }
    }

    @Override
    public boolean supportsPayment(final PartialPayment payment) {
        // Accepts only loyalty card payments; gift card payments belong to the gift card option.
        return payment instanceof LoyaltyCardPartialPayment;
    }
}
