package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/**
 * The gift card form, as its presenter reads, checks and updates it.
 */
public interface GiftCardPaymentView extends ComponentPaymentView {
    CharSequence getGiftCardNumber();

    CharSequence getGiftCardPin();

    void setGiftCardNumber(String number);

    void setGiftCardNumberError(int messageResId);

    int getCardPinTextVisibility();

    void requestFocusOnCardPinText();

    void focusCardNumberEditText();

    /** Adds the checked card to the order's payments. */
    void addValidatedPayment();

    void setProgress(boolean progress);

    void setTouchEnabled(boolean enabled);
}
