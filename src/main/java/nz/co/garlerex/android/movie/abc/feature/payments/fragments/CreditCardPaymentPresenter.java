/*
 * Backs a credit-card payment form: the setters copy each typed field into the shared OrderState
 * and quietly re-check the form, and bindOrderStateToView pushes order state, a saved card or a
 * demo number back into the view. setView must run before onViewReady or any method that touches
 * mView. onViewReady runs the binding, and a settings update runs it again. The annotated accessor
 * fields give FormValidator each field's value, skip rule and error target, and a showing-errors
 * run stores its failures for focusFirstErrorField. getPaymentInfo builds the payment from order
 * state, and onPaymentComplete either saves the card locally or refreshes the loyalty card wallet.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MaxNumberValue;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CreditCardPaymentErrorPresenterCallbacks;
import nz.co.garlerex.android.movie.abc.utils.CreditCardCompany;
import nz.co.garlerex.android.movie.abc.utils.CreditCardUtils;
import nz.co.garlerex.android.movie.abc.validation.BaseValidationAccessor;
import nz.co.garlerex.android.movie.abc.validation.CreditCardValidator;
import nz.co.garlerex.android.movie.abc.validation.DefaultValidationCallback;
import nz.co.garlerex.android.movie.abc.validation.FormValidator;
import nz.co.garlerex.android.movie.abc.validation.FutureDateValidator;
import nz.co.garlerex.android.movie.abc.validation.SilentValidationCallback;
import nz.co.garlerex.android.movie.abc.validation.Validatable;
import nz.co.garlerex.android.movie.abc.validation.ValidationAccessor;

import javax.inject.Inject;
import com.google.common.base.Preconditions;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

/**
 * Credit card payment fragment presenter
 */
@Deprecated
public class CreditCardPaymentPresenter implements Validatable, CreditCardPaymentErrorPresenterCallbacks {

    /**
     * Collaborators are public and shared with the accessors and inner classes below; mView and
     * mViewState stay null until setView is called.
     */
    public AppSettings mSettings;
    public OrderState mOrderState;
    public SessionData mSessionData;
    public FilmService mFilmService;
    public CinemaData mCinemaData;
    public UserCreditCardSettings mUserCreditCardSettings;
    public CreditCardPaymentView mView;
    public LoyaltyService mLoyaltyService;
    public PaymentComponentViewState mViewState;
    public IServiceTaskManager mServiceTaskManager;
    /**
     * Defaults to true so the radio button shows unless showRadioButton(false) is called;
     * onViewReady re-applies it to a new view.
     */
    public boolean mShowRadioButton = true;
    /**
     * Set only by setFailedValidations, which runs from the showing-errors validation callback, so
     * it is null until validate(true) has completed once.
     */
    public List<FormValidator.ValidationFail> mFailedValidations;

    /**
     * Only stores the injected services; no view exists yet, so nothing here may touch mView.
     */
    @Inject
    public CreditCardPaymentPresenter(OrderState orderState, AppSettings settings, UserCreditCardSettings userCreditCardSettings, CinemaData cinemaData, FilmService filmService, SessionData sessionData, LoyaltyService loyaltyService, IServiceTaskManager serviceTaskManager) {
        mOrderState = orderState;
        mSettings = settings;
        mUserCreditCardSettings = userCreditCardSettings;
        mCinemaData = cinemaData;
        mFilmService = filmService;
        mSessionData = sessionData;
        mLoyaltyService = loyaltyService;
        mServiceTaskManager = serviceTaskManager;
    }

    public void setView(CreditCardPaymentView view, PaymentComponentViewState viewState) {
        mView = view;
        mViewState = viewState;
    }

    public void onPaymentComplete() {
        saveLocalCardIfNecessary();
        // Loyalty-wallet members get their card wallet refetched when they asked to save the card;
        // otherwise saveLocalCardIfNecessary above is the branch that acts on the same flag.
        if (saveCardToLoyaltyWalletEnabled() && mOrderState.getSaveCardToWallet().getValue()) {
            mServiceTaskManager.getCardWallet();
        }
    }

    public void setSecurityNumberLengthBasedOnCardNumber(String cardNumber) {
        // American Express cards take a four-digit security code; every other detected company, or
        // none, gets three.
        if (CreditCardUtils.findCreditCardCompany(cardNumber) == CreditCardCompany.AmericanExpress) {
            mView.setSecurityMaxLength(4);
        } else {
            mView.setSecurityMaxLength(3);
        }
    }

    public void setCardName(String cardName) {
        mOrderState.getCardName().setValue(cardName);
        validate(false);
    }

    /**
     * Only records the choice; this flag takes no part in validation, so no validate call follows.
     */
    public void setRememberCreditCardDetailsEnabled(boolean enabled) {
        mOrderState.getSaveCardToWallet().setValue(enabled);
    }

    public void setCardNumber(String creditCardNumber) {
        mOrderState.getCreditCardNumber().setValue(creditCardNumber);

        // The security field's length limit follows the number as it is typed, but only when the
        // CVN field is in use.
        if (mSettings.isUseCvn()) {
            setSecurityNumberLengthBasedOnCardNumber(creditCardNumber);
        }
        // The silent run updates validity without showing field errors on every keystroke.
        validate(false);
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        mOrderState.getCardExpiryMonth().setValue(cardExpiryMonth);
        validate(false);
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        mOrderState.getCardExpiryYear().setValue(cardExpiryYear);
        validate(false);
    }

    public void setCardSecurity(String cardSecurity) {
        mOrderState.getCardSecurity().setValue(cardSecurity);
        validate(false);
    }

    public void setZipCode(String zipCode) {
        mOrderState.getZipCode().setValue(zipCode);
        validate(false);
    }

    /**
     * The view and order state both get the masked number, while the security length is worked out
     * from the real stored number. getPaymentInfo and the number accessor's isDisabled both
     * compare order state to this masked value later.
     */
    public void setMaskedCreditCardNumber() {
        mView.setCardNumber(mUserCreditCardSettings.getMaskedCardNumber());

        if (mSettings.isUseCvn()) {
            setSecurityNumberLengthBasedOnCardNumber(mUserCreditCardSettings.getCardNumber());
        }

        mOrderState.getCreditCardNumber().setValue(mUserCreditCardSettings.getMaskedCardNumber());
    }

    /**
     * The remember-card flag is left alone. bindOrderStateToView then refills any blank field from
     * a saved card, so with a saved card, clearing restores its name, number, expiry and zip. The
     * security code is not refilled.
     */
    public void clear() {
        mOrderState.getCardName().setValue("");
        mOrderState.getCreditCardNumber().setValue("");
        mOrderState.getCardExpiryMonth().setValue("");
        mOrderState.getCardExpiryYear().setValue("");
        mOrderState.getCardSecurity().setValue("");
        mOrderState.getZipCode().setValue("");
        bindOrderStateToView();
    }

    /**
     * Reads every value from order state, not from the view, so the setters must have run for what
     * the user typed to be included.
     */
    public PartialPayment getPaymentInfo(int paymentId) {
        CreditCardPartialPayment partialPayment = new CreditCardPartialPayment(paymentId);

        partialPayment.setTitle(mView.getLocalisedString(R.string.credit_card_payment_heading));
        partialPayment.NameOnCard = mOrderState.getCardName().getValue();

        // When the field still holds the saved card's masked number, the real stored number is
        // sent instead; any other value, typed or demo, is sent as entered.
        if (haveLocalSavedCard() && mUserCreditCardSettings.getMaskedCardNumber().equals(mOrderState.getCreditCardNumber().getValue())) {
            partialPayment.CardNumber = mUserCreditCardSettings.getCardNumber();
        } else {
            partialPayment.CardNumber = mOrderState.getCreditCardNumber().getValue();
        }

        if (mSettings.isCreditCardExpiryUsed()) {
            partialPayment.CardExpiryMonth = mOrderState.getCardExpiryMonth().getValue();
            partialPayment.CardExpiryYear = mOrderState.getCardExpiryYear().getValue();

            // SaveCardToWallet is set only when expiry is used and a member is logged in;
            // otherwise it keeps the payment object's initial value. This check uses VistaSettings
            // and isMemberLoggedIn, not saveCardToLoyaltyWalletEnabled.
            if (mLoyaltyService.isMemberLoggedIn()) {
                if (VistaSettings.INSTANCE.getCardWalletEnabled()) {
                    partialPayment.SaveCardToWallet = mOrderState.getSaveCardToWallet().getValue();
                } else {
                    partialPayment.SaveCardToWallet = false;
                }
            }
        }

        if (mSettings.isUseCvn()) {
            partialPayment.CardCVC = mOrderState.getCardSecurity().getValue();
        }

        if (mSettings.getZipCodeRequired()) {
            partialPayment.CustomerZipCode = mOrderState.getZipCode().getValue();
        }

        return partialPayment;
    }

    public void showRadioButton(final boolean visible) {
        mShowRadioButton = visible;
        mView.setRadioButtonVisibility(mShowRadioButton);
    }

    private void validateCinemaFilmSessionExist() {
        // Guava's checkNotNull throws NullPointerException with this message, stopping onViewReady
        // before anything is bound when the cinema is unknown.
        Preconditions.checkNotNull(mCinemaData.getCinemaForId(mOrderState.getCinemaId().getValue()), String.format("Attempting to make a payment without specifying a valid Cinema (Cinema ID %s).", mOrderState.getCinemaId()));

        // Food-and-drink orders have no film or session, so only the cinema is checked for them.
        if (!mOrderState.isFoodAndDrinkFlow()) {
            Preconditions.checkNotNull(mFilmService.getFilmForId(mOrderState.getFilmId().getValue()), String.format("Attempting to make a payment without specifying a valid Film (Film ID %s).", mOrderState.getFilmId()));
            Preconditions.checkNotNull(mSessionData.getSessionForId(mOrderState.getIndexingSessionId().getValue()), String.format("Attempting to make a payment without specifying a valid Session (Session ID %s).", mOrderState.getIndexingSessionId()));
        }
    }

    /**
     * Radio state comes first, then the order checks, which can throw. Fields are then shown or
     * hidden, filled, and listeners enabled only after filling. A final silent validation sets the
     * starting validity.
     */
    public void onViewReady() {
        mView.setRadioButtonVisibility(mShowRadioButton);
        mView.setRadioButtonChecked(mViewState.isRadioButtonSelected());
        validateCinemaFilmSessionExist();
        showHideFieldsBySetting();
        bindOrderStateToView();
        mView.enableListeners();
        validate(false);
    }

    /**
     * Update both order state & view to reflect current order state.
     */
    private void bindOrderStateToView() {
        // Each field prefers the value already in order state. A saved card fills the field, and
        // is written back into order state, only when that value is blank.
        if (haveLocalSavedCard() && NullSafeStringUtils.isBlank(mOrderState.getCardName().getValue())) {
            mView.setCardName(mUserCreditCardSettings.getCardHolderName());
            mOrderState.getCardName().setValue(mUserCreditCardSettings.getCardHolderName());
        } else {
            mView.setCardName(mOrderState.getCardName().getValue());
        }

        // A non-blank demo number wins whenever the saved-card branch does not apply, even over a
        // number already in order state, and its field is locked.
        if (haveLocalSavedCard() && NullSafeStringUtils.isBlank(mOrderState.getCreditCardNumber().getValue())) {
            setMaskedCreditCardNumber();
        } else if (!NullSafeStringUtils.isBlank(mSettings.getDemoCreditCardNumber())) {
            mView.setCardNumber(mSettings.getDemoCreditCardNumber());
            mView.setCardNumberEditDisabled();
            mOrderState.getCreditCardNumber().setValue(mSettings.getDemoCreditCardNumber());
        } else {
            mView.setCardNumber(mOrderState.getCreditCardNumber().getValue());
        }

        if (mSettings.isCreditCardExpiryUsed()) {
            if (haveLocalSavedCard() && NullSafeStringUtils.isBlank(mOrderState.getCardExpiryMonth().getValue())) {
                mView.setCardExpiryMonth(mUserCreditCardSettings.getCardExpiryMonth());
                mOrderState.getCardExpiryMonth().setValue(mUserCreditCardSettings.getCardExpiryMonth());
            } else {
                mView.setCardExpiryMonth(mOrderState.getCardExpiryMonth().getValue());
            }

            if (haveLocalSavedCard() && NullSafeStringUtils.isBlank(mOrderState.getCardExpiryYear().getValue())) {
                mView.setCardExpiryYear(mUserCreditCardSettings.getCardExpiryYear());
                mOrderState.getCardExpiryYear().setValue(mUserCreditCardSettings.getCardExpiryYear());
            } else {
                mView.setCardExpiryYear(mOrderState.getCardExpiryYear().getValue());
            }
        }

        // The security code is never prefilled from the saved card, only restored from order
        // state.
        if (mSettings.isUseCvn()) {
            mView.setCardSecurity(mOrderState.getCardSecurity().getValue());
        }

        if (mSettings.getZipCodeRequired()) {
            if (haveLocalSavedCard() && NullSafeStringUtils.isBlank(mOrderState.getZipCode().getValue())) {
                mView.setZipCode(mUserCreditCardSettings.getZipCode());
                mOrderState.getZipCode().setValue(mUserCreditCardSettings.getZipCode());
            } else {
                mView.setZipCode(mOrderState.getZipCode().getValue());
            }
        }

        mView.setRememberDetailChecked(mOrderState.getSaveCardToWallet().getValue());
    }

    private void saveLocalCardIfNecessary() {
        // Local saving happens only when the user asked to remember the card and the loyalty
        // wallet is not available; the loyalty case is handled by the wallet refresh in
        // onPaymentComplete.
        if (mOrderState.getSaveCardToWallet().getValue() && !saveCardToLoyaltyWalletEnabled()) {
            mUserCreditCardSettings.setCardHolderName(mOrderState.getCardName().getValue());

            // When the number contains this run of dots it is not stored, so the stored card
            // number keeps its previous value.
            if (!mOrderState.getCreditCardNumber().getValue().contains("............")) {
                mUserCreditCardSettings.setCardNumber(mOrderState.getCreditCardNumber().getValue());
            }

            if (mSettings.isCreditCardExpiryUsed()) {
                mUserCreditCardSettings.setCardExpiryMonth(mOrderState.getCardExpiryMonth().getValue());
                mUserCreditCardSettings.setCardExpiryYear(mOrderState.getCardExpiryYear().getValue());
            }

            if (mSettings.getZipCodeRequired()) {
                mUserCreditCardSettings.setZipCode(mOrderState.getZipCode().getValue());
            }
        }
    }

    private void showHideFieldsBySetting() {
        mView.setCardExpiryVisibility(mSettings.isCreditCardExpiryUsed());
        mView.setCardSecurityVisibility(mSettings.isUseCvn());
        mView.setZipCodeVisibility(mSettings.getZipCodeRequired());
    }

    private boolean haveLocalSavedCard() {
        return mUserCreditCardSettings.haveSavedCard();
    }

    private boolean saveCardToLoyaltyWalletEnabled() {
        // All three must hold: loyalty enabled, card wallet enabled, and a non-null loyalty
        // member.
        return mSettings.getLoyaltyEnabled() && mSettings.getCardWalletEnabled() && mLoyaltyService.getLoyaltyMember() != null;
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        // Re-runs the whole ready sequence, including visibility, binding and the order checks, so
        // setView must have been called before this event arrives.
        onViewReady();
    }

    /**
     * The name accessor overrides no isDisabled, unlike the others below, so whether it is ever
     * skipped rests on BaseValidationAccessor's default.
     */
    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_name_empty, order = 1)
    public BaseValidationAccessor mCardNameValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getCardNameFieldId();
        }

        @Override
        public String getValue() {
            return mOrderState.getCardName().getValue();
        }

        @Override
        public void handleError(int errorResId) {
            mView.setCardNameError(errorResId);
        }
    };

    /**
     * Besides the non-empty check, the number needs at least 13 characters and must pass
     * CreditCardValidator; both failures show the same invalid-number message.
     */
    @MinLength(messageId = R.string.credit_card_payment_validation_error_card_number_invalid, order = 7, value = 13)
    @Custom(messageId = R.string.credit_card_payment_validation_error_card_number_invalid, order = 11, value = CreditCardValidator.class)
    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_card_number_empty, order = 2)
    public BaseValidationAccessor mCardNumberEditTextValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getCardNumberFieldId();
        }

        @Override
        public String getValue() {
            return mOrderState.getCreditCardNumber().getValue();
        }

        @Override
        public boolean isDisabled() {
            // Number checks are skipped while the field shows the saved card's masked number,
            // which would fail the length and card checks.
            return (haveLocalSavedCard() && mUserCreditCardSettings.getMaskedCardNumber().equals(mOrderState.getCreditCardNumber().getValue()));
        }

        @Override
        public void handleError(int errorResId) {
            mView.setCardNumberError(errorResId);
        }
    };

    /**
     * The month must lie numerically between 1 and 12; both bounds share one message and order.
     */
    @MinNumberValue(messageId = R.string.credit_card_payment_validation_error_expiry_month_invalid, order = 8, value = "1")
    @MaxNumberValue(messageId = R.string.credit_card_payment_validation_error_expiry_month_invalid, order = 8, value = "12")
    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_expiry_month_empty, order = 3)
    public BaseValidationAccessor mCardExpiryMonthEditTextValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getCardExpiryMonthFieldId();
        }

        @Override
        public String getValue() {
            return mOrderState.getCardExpiryMonth().getValue();
        }

        @Override
        public boolean isDisabled() {
            return !mSettings.isCreditCardExpiryUsed();
        }

        @Override
        public void handleError(int errorResId) {
            mView.setCardExpiryMonthError(errorResId);
        }
    };

    /**
     * Minimum and maximum length are both 4, so the year must be exactly four characters; the
     * Custom check then tests month and year together.
     */
    @Custom(messageId = R.string.credit_card_payment_validation_error_expiry_date_invalid, order = 10, value = FutureDateValidator.class)
    @MaxLength(messageId = R.string.credit_card_payment_validation_error_expiry_year_invalid, order = 9, value = 4)
    @MinLength(messageId = R.string.credit_card_payment_validation_error_expiry_year_invalid, order = 9, value = 4)
    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_expiry_year_empty, order = 4)
    public BaseValidationAccessor mCardExpiryYearEditTextValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getCardExpiryYearFieldId();
        }

        // The future-date check needs both parts, so for the Custom annotation the value is month,
        // dash, year; month "07" and year "2030" give "07-2030". Every other annotation sees the
        // year alone.
        @Override
        public String getValue(Annotation annotation) {
            if (annotation instanceof Custom) {
                return mOrderState.getCardExpiryMonth().getValue() + "-" + mOrderState.getCardExpiryYear().getValue();
            }

            return mOrderState.getCardExpiryYear().getValue();
        }

        @Override
        public boolean isDisabled() {
            return !mSettings.isCreditCardExpiryUsed();
        }

        @Override
        public void handleError(int errorResId) {
            mView.setCardExpiryYearError(errorResId);
        }
    };

    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_security_code_empty, order = 5)
    public BaseValidationAccessor mCardSecurityEditTextValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getCardSecurityFieldId();
        }

        @Override
        public String getValue() {
            return mOrderState.getCardSecurity().getValue();
        }

        @Override
        public boolean isDisabled() {
            return !mSettings.isUseCvn();
        }

        @Override
        public void handleError(int errorResId) {
            mView.setCardSecurityError(errorResId);
        }
    };

    @NotEmpty(messageId = R.string.credit_card_payment_validation_error_zip_code_empty, order = 6)
    public BaseValidationAccessor mZipCodeEditTextValidationAccessor = new BaseValidationAccessor() {
        @Override
        public int getViewId() {
            return mView.getZipCodeFieldId();
        }

        @Override
        public String getValue() {
            return mOrderState.getZipCode().getValue();
        }

        @Override
        public boolean isDisabled() {
            return !mSettings.getZipCodeRequired();
        }

        @Override
        public void handleError(int errorResId) {
            mView.setZipCodeError(errorResId);
        }
    };

    /**
     * Returns FormValidator's result either way; only the showing-errors path records failures for
     * focusFirstErrorField.
     */
    public boolean validate(boolean showErrors) {
        if (!showErrors) {
            return FormValidator.validate(this, new SilentValidationCallback());
        } else {
            return FormValidator.validate(this, new CreditCardValidationCallBack(this));
        }
    }

    @Override
    public void setFailedValidations(List<FormValidator.ValidationFail> validationFailures) {
        mFailedValidations = validationFailures;
    }

    public void clearValidationErrors() {
        FormValidator.clearErrors(this);
    }

    /**
     * Validation callback that hands the failed validations to the presenter callbacks
     * before the default error handling runs.
     */
    private class CreditCardValidationCallBack extends DefaultValidationCallback {
        /**
         * The callback target is the presenter itself when created in validate; a null target just
         * skips recording failures.
         */
        public final CreditCardPaymentErrorPresenterCallbacks mCreditCardPaymentErrorPresenterCallbacks;

        public CreditCardValidationCallBack(CreditCardPaymentErrorPresenterCallbacks creditCardPaymentErrorPresenterCallbacks) {
            mCreditCardPaymentErrorPresenterCallbacks = creditCardPaymentErrorPresenterCallbacks;
        }

        @Override
        public void validationComplete(boolean validationSuccess, List<FormValidator.ValidationFail> validationFailures) {
            if (mCreditCardPaymentErrorPresenterCallbacks != null) {
                mCreditCardPaymentErrorPresenterCallbacks.setFailedValidations(validationFailures);
            }
            // Failures are recorded before the default handling runs, so the presenter's list is
            // already current during that handling.
            super.validationComplete(validationSuccess, validationFailures);
        }
    }

    /***
     * focus first editText Error Control
     */
    public void focusFirstErrorField() {
        // Needs a prior validate(true), since mFailedValidations is null until then; an empty list
        // means nothing to focus.
        if (mFailedValidations.isEmpty()) {
            return;
        }

        List<Integer> viewIdList = new ArrayList<>();

        for (FormValidator.ValidationFail validationFail : mFailedValidations) {
            ValidationAccessor validationAccessor = validationFail.validationAccessor;

            if (validationAccessor instanceof BaseValidationAccessor) {
                BaseValidationAccessor baseValidationAccessor = (BaseValidationAccessor) validationAccessor;
                final int viewId = baseValidationAccessor.getViewId();

                // Negative view ids are left out of the list.
                if (viewId >= 0) {
                    viewIdList.add(viewId);
                }
            }

            if (viewIdList.size() > 1) {
                // Sorting by the view's field index makes the first failing field in form order
                // come first, whatever order the failures arrived in.
                Collections.sort(viewIdList, new CreditCardFieldComparator(mView));
            }

            mView.focusView(viewIdList.get(0));
        }
    }

    private class CreditCardFieldComparator implements Comparator<Integer> {

        public final CreditCardPaymentView creditCardPaymentView;

        public CreditCardFieldComparator(CreditCardPaymentView creditCardPaymentView) {
            this.creditCardPaymentView = creditCardPaymentView;
        }

        @Override
        public int compare(Integer view1Id, Integer view2Id) {
            // Orders ids by ascending field index from the view; indices 3 and 1 return 1, putting
            // the second id first, and equal indices return 0.
            int field1Index = creditCardPaymentView.getFieldIndex(view1Id);
            int field2Index = creditCardPaymentView.getFieldIndex(view2Id);

            if (field1Index < field2Index) {
                return -1;
            } else if (field1Index == field2Index) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
