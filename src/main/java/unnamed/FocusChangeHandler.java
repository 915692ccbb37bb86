package unnamed;

import android.view.View;

import com.stripe.android.view.CardInputView;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

/**
 * One listener class serves three fields, chosen by kind: 0 the card number, 1 the expiry date, 2
 * the CVC. inputView must be a CardInputView.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object inputView;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.kind) {
            // On gaining focus, CardInputView.i is called and the listener, if set, gets
            // "focus_card". The watcher call runs on both gain and loss.
            case 0:
                if (hasFocus) {
                    CardInputView.i((CardInputView)this.inputView);
                    CardInputView.c cardListener = CardInputView.d((CardInputView)this.inputView);
                    if (cardListener != null) {
                        cardListener.onFocusChange("focus_card");
                    }
                }

                com.stripe.android.view.CardInputView.f cardNumberWatcher = CardInputView.a((CardInputView)this.inputView);
                CardNumberEditText cardNumberText = CardInputView.e((CardInputView)this.inputView);
                cardNumberWatcher.a(cardNumberText);
                break;
            case 1:
                // The expiry and CVC fields both call CardInputView.j on focus, unlike the card
                // number field.
                if (hasFocus) {
                    CardInputView.j((CardInputView)this.inputView);
                    CardInputView.c expiryListener = CardInputView.d((CardInputView)this.inputView);
                    if (expiryListener != null) {
                        expiryListener.onFocusChange("focus_expiry");
                    }
                }

                com.stripe.android.view.CardInputView.f expiryWatcher = CardInputView.c((CardInputView)this.inputView);
                ExpiryDateEditText expiryText = CardInputView.g((CardInputView)this.inputView);
                expiryWatcher.a(expiryText);
                break;
            case 2:
                if (hasFocus) {
                    CardInputView.j((CardInputView)this.inputView);
                    CardInputView.c cvcListener = CardInputView.d((CardInputView)this.inputView);
                    if (cvcListener != null) {
                        cvcListener.onFocusChange("focus_cvc");
                    }
                }

                // The CVC field passes the current card brand, the focus state and the CVC text to
                // CardInputView.a before its watcher call.
                CardInputView cardInput = (CardInputView)this.inputView;
                CardNumberEditText numberText = CardInputView.e(cardInput);
                String cardBrand = numberText.getCardBrand();
                CvcInputField cvcField = CardInputView.f((CardInputView)this.inputView);
                CardInputView.a(cardInput, cardBrand, hasFocus, String.valueOf(cvcField.getText()));
                com.stripe.android.view.CardInputView.f cvcWatcher = CardInputView.b((CardInputView)this.inputView);
                StripeEditText cvcText = CardInputView.f((CardInputView)this.inputView);
                cvcWatcher.a(cvcText);
                break;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }

    }

    public FocusChangeHandler(int kind, Object inputView) {
        this.kind = kind;
        this.inputView = inputView;
    }
}
