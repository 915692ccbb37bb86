/*
 * Routes focus changes from the three fields of a CardInputView to the view, with kind selecting
 * the field: 0 card number, 1 expiry date, 2 CVC. Each case does its view work on gaining focus
 * and tells any CardInputListener which field took focus. It then refreshes that field's hint
 * state from its current text. The CVC case also re-validates the CVC against the brand read from
 * the card number field on every change.
 */
package unnamed;

import android.view.View;

import com.stripe.android.view.CardInputView;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Held as Object but cast to CardInputView in every case, so it must be one.
     */
    public final Object inputView;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Each case handles one field; they differ in the view call, the listener tag, the hint
        // state used and the CVC validation step.
        switch(this.kind) {
            // On gaining focus, revealCard is called and the listener, if set, gets
            // "focus_card". The watcher call runs on both gain and loss.
            case 0:
                if (hasFocus) {
                    ((CardInputView)this.inputView).revealCard();
                    CardInputView.CardInputListener cardListener = ((CardInputView)this.inputView).getCardInputListener();
                    // The listener is optional; when none is set only the view calls run.
                    if (cardListener != null) {
                        cardListener.onFocusChange("focus_card");
                    }
                }

                com.stripe.android.view.CardInputView.HintAnimationState cardNumberWatcher = ((CardInputView)this.inputView).getCardHintState();
                CardNumberEditText cardNumberText = ((CardInputView)this.inputView).getCardNumberEditText();
                cardNumberWatcher.updateFromText(cardNumberText);
                break;
            case 1:
                // The expiry and CVC fields both call hideCard on focus, unlike the card
                // number field.
                if (hasFocus) {
                    ((CardInputView)this.inputView).hideCard();
                    CardInputView.CardInputListener expiryListener = ((CardInputView)this.inputView).getCardInputListener();
                    if (expiryListener != null) {
                        expiryListener.onFocusChange("focus_expiry");
                    }
                }

                com.stripe.android.view.CardInputView.HintAnimationState expiryWatcher = ((CardInputView)this.inputView).getExpiryHintState();
                ExpiryDateEditText expiryText = ((CardInputView)this.inputView).getExpiryDateEditText();
                expiryWatcher.updateFromText(expiryText);
                break;
            case 2:
                if (hasFocus) {
                    ((CardInputView)this.inputView).hideCard();
                    CardInputView.CardInputListener cvcListener = ((CardInputView)this.inputView).getCardInputListener();
                    if (cvcListener != null) {
                        cvcListener.onFocusChange("focus_cvc");
                    }
                }

                // The CVC field passes the current card brand, the focus state and the CVC text to
                // validateCvc before its watcher call.
                CardInputView cardInput = (CardInputView)this.inputView;
                CardNumberEditText numberText = cardInput.getCardNumberEditText();
                String cardBrand = numberText.getCardBrand();
                StripeEditText cvcField = ((CardInputView)this.inputView).getCvcNumberEditText();
                // String.valueOf turns a null getText result into the four characters null rather
                // than throwing.
                cardInput.validateCvc(cardBrand, hasFocus, String.valueOf(cvcField.getText()));
                com.stripe.android.view.CardInputView.HintAnimationState cvcWatcher = ((CardInputView)this.inputView).getCvcHintState();
                StripeEditText cvcText = ((CardInputView)this.inputView).getCvcNumberEditText();
                cvcWatcher.updateFromText(cvcText);
                break;
            default:
                // throw null raises a NullPointerException for any kind other than 0, 1 or 2,
                // which the constructor never rejects.
                throw null;
        }

    }

    /**
     * kind is stored unchecked; see the default case.
     */
    public FocusChangeHandler(int kind, Object inputView) {
        this.kind = kind;
        this.inputView = inputView;
    }
}
