package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/**
 * The credit card form, as its presenter fills, checks and focuses it. Fields are named by view id.
 */
public interface CreditCardPaymentView extends ComponentPaymentView {
    void enableListeners();

    void focusFirstErrorField();

    void clearCreditCardNumberOnFirstFocus();

    int getCardNameFieldId();

    int getCardNumberFieldId();

    int getCardExpiryMonthFieldId();

    int getCardExpiryYearFieldId();

    int getCardSecurityFieldId();

    int getZipCodeFieldId();

    void focusView(int id);

    /** The field's place in the form's order, for sorting errors from top to bottom. */
    int getFieldIndex(int id);

    void setZipCodeVisibility(boolean showZipCode);

    void setCardSecurityVisibility(boolean show);

    void setCardExpiryVisibility(boolean show);

    void setSecurityMaxLength(int length);

    void setCardNumberEditDisabled();

    void setCardName(String card);

    void setCardNumber(String card);

    void setCardExpiryMonth(String month);

    void setCardExpiryYear(String year);

    void setCardSecurity(String security);

    void setZipCode(String zipCode);

    void setRememberDetailChecked(boolean enabled);

    void setCardNameError(int resId);

    void setCardNumberError(int resId);

    void setCardExpiryMonthError(int resId);

    void setCardExpiryYearError(int resId);

    void setCardSecurityError(int resId);

    void setZipCodeError(int resId);

    String getLocalisedString(int resId);
}
