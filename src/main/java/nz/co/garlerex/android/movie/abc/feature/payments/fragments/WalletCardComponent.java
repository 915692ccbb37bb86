/*
 * Shows one saved wallet card as a selectable payment option and turns it into a
 * WalletCardPartialPayment. The card travels in the fragment's arguments bundle, so instances must
 * come from newInstance for getWalletCard, getPaymentInfo and onCreateView to find it. Checking
 * the radio button notifies the listener registered through PaymentComponent.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.WalletCardPartialPayment;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

/**
 * A fragment to display a single wallet card.
 */
public class WalletCardComponent extends PaymentComponent {

    /** The key used for specifiying a card. */
    public static final String KEY_CARD = "card";
    public RadioButton mRadioButton;

    /**
     * Returns the wallet card passed to this fragment in the bundle.
     *
     * @return A wallet card.
     */
    private WalletCard getWalletCard() {
        // Relies on newInstance having set the arguments; the card is read back as the
        // Serializable stored under KEY_CARD.
        return (WalletCard) this.getArguments().getSerializable(KEY_CARD);
    }

    /**
     * Creates a new wallet card component fragment from the given wallet card.
     *
     * @param card The wallet card passed to the fragment.
     *
     * @return The payment component of the wallet card.
     */
    public static WalletCardComponent newInstance(final WalletCard card) {
        Bundle arguments = new Bundle();
        // Fragment arguments are kept when the fragment is re-created, so the card is stored here
        // rather than only in a field.
        arguments.putSerializable(KEY_CARD, card);
        WalletCardComponent fragment = new WalletCardComponent();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public PartialPayment getPaymentInfo(int totalInCents) {
        WalletCard card = getWalletCard();
        // The payment is built for the full amount passed in, with no cap, and is titled with the
        // masked card number.
        PartialPayment paymentInfo = new WalletCardPartialPayment(card, totalInCents);
        paymentInfo.setTitle(card.getMaskedCardNumber());
        return paymentInfo;
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root;

        root = inflater.inflate(R.layout.list_wizard_card_wallet_wallet_card_button, container, false);

        mRadioButton = (RadioButton)root.findViewById(R.id.list_wizard_card_wallet_wallet_card_row_radio_button);
        // Restores any selection made through select() before the view existed.
        mRadioButton.setChecked(isRadioButtonSelected());

        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                // Only a check notifies the listener; unchecking is ignored.
                if (checked) {
                    notifyOnSelectedListener();
                }
            }
        });

        final WalletCard card = getWalletCard();

        final TextView expiryTextView = (TextView)root.findViewById(R.id.list_wizard_card_wallet_wallet_card_expiry);
        expiryTextView.setText(card.getFormattedExpiry(getActivity()));

        final TextView numberTextView = (TextView)root.findViewById(R.id.list_wizard_card_wallet_wallet_card_number);
        numberTextView.setText(card.getMaskedCardNumber());

        return root;
    }

    @Override
    public boolean supportsPayment(PartialPayment payment) {
        // Matching is by type alone, so every instance accepts any wallet card payment.
        return payment instanceof WalletCardPartialPayment;
    }
}
