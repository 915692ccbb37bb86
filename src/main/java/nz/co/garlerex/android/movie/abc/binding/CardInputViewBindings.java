/*
 * Static helpers that connect a Stripe CardInputView to two-way data binding. setCard pushes a
 * card into the view and getCard and getBrand read values back. setCardChangedListener installs
 * one listener on the view that forwards its events to an optional caller listener. It then fires
 * the matching InverseBindingListener, so data binding reads the card or brand back through the
 * getters.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.text.TextUtils;

import com.stripe.android.view.CardInputView;

import unnamed.CardDetails;
import androidx.databinding.InverseBindingListener;
import timber.log.Timber;

public class CardInputViewBindings {

    public static String getBrand(com.stripe.android.view.CardInputView view) {
        return view.getBrand();
    }

    /**
     * Logs each read, then returns the view's current card; setCard calls this too, to compare
     * before writing.
     */
    public static CardDetails getCard(com.stripe.android.view.CardInputView view) {
        Timber.d("getCard()");
        return view.getCard();
    }

    public static void setCard(com.stripe.android.view.CardInputView viewgroup, CardDetails newCard) {
        CardDetails editedCard = getCard(viewgroup);

        // Only when both cards are non-null are they compared; if either is null, the new card is
        // always pushed to the view.
        if (newCard != null && editedCard != null) {
            // Number and CVC use TextUtils.equals and the expiry fields a null-aware equals, so
            // two cards that both lack an expiry month still count as equal; a match on all four
            // fields returns without touching the view, so a card read back and bound again is not
            // re-set.
            if (TextUtils.equals(editedCard.getNumber(), newCard.getNumber()) &&
                 (editedCard.getExpMonth() == null ? newCard.getExpMonth() == null : editedCard.getExpMonth().equals(newCard.getExpMonth())) &&
                 (editedCard.getExpYear() == null ? newCard.getExpYear() == null : editedCard.getExpYear().equals(newCard.getExpYear())) &&
                 (TextUtils.equals(editedCard.getCvc(), newCard.getCvc()))) {

                return;
            }
        }

        Timber.d("setCard()");
        viewgroup.setCard(newCard);
    }

    public static void setCardChangedListener(com.stripe.android.view.CardInputView viewgroup,
                                              final CardInputView.CardInputListener listener,
                                              final InverseBindingListener cardAttrChanged,
                                              final InverseBindingListener brandAttrChanged) {

        // This wrapper replaces any listener set on the view before. Completion and focus events
        // go first to the optional listener and then tell cardAttrChanged the card may have
        // changed, while a brand change only notifies brandAttrChanged.
        viewgroup.setCardInputListener(new CardInputView.CardInputListener() {
            @Override
            public void onCardComplete() {
                if (listener != null) {
                    listener.onCardComplete();
                }

                if (cardAttrChanged != null) {
                    cardAttrChanged.onChange();
                }
            }

            @Override
            public void onBrandChanged(String brand) {
                if (brandAttrChanged != null) {
                    brandAttrChanged.onChange();
                }
            }

            @Override
            public void onCvcComplete() {
                if (listener != null) {
                    listener.onCvcComplete();
                }

                if (cardAttrChanged != null) {
                    cardAttrChanged.onChange();
                }
            }

            @Override
            public void onExpirationComplete() {
                if (listener != null) {
                    listener.onExpirationComplete();
                }

                if (cardAttrChanged != null) {
                    cardAttrChanged.onChange();
                }
            }

            @Override
            public void onFocusChange(String s) {
                if (listener != null) {
                    listener.onFocusChange(s);
                }

                if (cardAttrChanged != null) {
                    cardAttrChanged.onChange();
                }
            }
        });
    }

    public static void setBrand(CardInputView view, String brand) {}
}
