/*
 * Holds the logic behind the gift card payment option. validate checks that a card number was
 * entered and that no existing gift card partial payment uses the same number, then starts a
 * balance lookup through the service task manager. Bus notifications about that lookup lock or
 * unlock the view. On success they cache the returned card and check its expiry and balance before
 * asking the view to add the payment. getPaymentInfo then builds the payment from that cached
 * card. setView must be called before any event arrives, and a Finished notification must come
 * before getPaymentInfo.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetGiftCardBalanceNotification;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.validation.BaseValidationAccessor;
import nz.co.garlerex.android.movie.abc.validation.FormValidator;
import nz.co.garlerex.android.movie.abc.validation.Validatable;

import org.joda.time.DateTime;
import com.google.inject.Inject;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;

public class GiftCardPaymentPresenter implements Validatable {

    public Context mContext;
    public GiftCardPaymentView mView;
    /**
     * Set when a lookup finishes, cleared by clear(), and read by getPaymentInfo for the card
     * number and balance.
     */
    public GiftCard mCurrentGiftCardBalanceResponse;
    public PaymentComponentViewState mViewState;
    /**
     * Only read by onViewReady.
     */
    public boolean mShowRadioButton = true;

    @Inject
    public IErrorPresenter mErrorPresenter;

    @Inject
    public IServiceTaskManager mServiceTaskManager;

    @Inject
    public PaymentPresenter mPaymentPresenter;

    /**
     * Events
     */

    @Subscribe
    public void onGetGiftCardBalanceNotification(GetGiftCardBalanceNotification notification) {
        // Started and Running lock the view. Every other handled state unlocks it before acting on
        // the result.
        switch (notification.getState().state) {
            case Started:
            case Running:
                mView.setProgress(true);
                mView.setTouchEnabled(false);
                break;

            case Finished:
                mView.setProgress(false);
                mView.setTouchEnabled(true);
                // Takes the data of the first result as the card; the number used later comes from
                // here, not from the text field.
                mCurrentGiftCardBalanceResponse = (GiftCard) notification.getResults().get(0).getData();

                //Check for expiry
                if (mCurrentGiftCardBalanceResponse.getExpiry() != null &&
                        mCurrentGiftCardBalanceResponse.getExpiry().isBefore(new DateTime())) {
                    //card has expired so display error
                    mErrorPresenter.showError(mContext.getString(R.string.payment_gift_card_expired, mView.getGiftCardNumber()));

                } else {
                    // A balance of zero or less shows the depleted error. Only a positive,
                    // unexpired card is added as a payment.
                    if (mCurrentGiftCardBalanceResponse.getBalanceInCents() > 0) {
                        mView.addValidatedPayment();
                    } else {
                        mErrorPresenter.showError(mContext.getString(R.string.payment_gift_card_depleted, mView.getGiftCardNumber()));
                    }
                }
                break;

            case FailedServerError:
            case FailedNetworkError:
                mView.setProgress(false);
                mView.setTouchEnabled(true);
                // Server and network failures share one error message, then focus returns to the
                // card number for another try.
                mErrorPresenter.showError(mContext.getString(R.string.payment_gift_card_error, mView.getGiftCardNumber()));
                mView.focusCardNumberEditText();
                break;

            case FailedBadData:
                mView.setProgress(false);
                mView.setTouchEnabled(true);
                // Bad data is reported as card not found, using the number currently in the field.
                mErrorPresenter.showError(mContext.getString(R.string.payment_gift_card_not_found, mView.getGiftCardNumber()));
                mView.focusCardNumberEditText();
                break;
        }
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent activityResultEvent) {
        String resultFormat = "Activity Result received: %d -> %d";
        String.format(resultFormat, activityResultEvent.requestCode, activityResultEvent.resultCode);

        // Only successful results are parsed. The scanner library's parser returns null for
        // results it did not start, and those are ignored here.
        if (activityResultEvent.resultCode == Activity.RESULT_OK) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(activityResultEvent.requestCode, activityResultEvent.resultCode, activityResultEvent.data);
            if (scanResult != null) {
                String barcode = scanResult.getContents();
                String scanString = "Barcode scanned: %s";
                String.format(scanString, barcode);

                mView.setGiftCardNumber(barcode);
                // If a PIN is still needed, the user is sent to that field. Otherwise the scanned
                // number is checked at once.
                if (mView.getCardPinTextVisibility() == View.VISIBLE) {
                    mView.requestFocusOnCardPinText();
                } else {
                    validate();
                }
            }
        }
    }

    /**
     * Lifecycle
     */


    public void onViewReady() {
        //If true display the radio button, else hide it
        mView.setRadioButtonVisibility(mShowRadioButton);

        //Set the radio button with the view state value
        mView.setRadioButtonChecked(mViewState.isRadioButtonSelected());
    }

    /**
     * Other methods
     */

    private void validateCardNumberWithApi() {

        // Returns at once when no number is entered. A lookup is started only when none is already
        // running, so repeated submits do not queue extra requests.
        if (mView.getGiftCardNumber().length() == 0) {
            return;
        }

        if (!mServiceTaskManager.taskIsRunning(GetGiftCardBalanceNotification.class)) {
            mServiceTaskManager.getGiftCardBalance(mView.getGiftCardNumber().toString());
        }
    }

    /**
     * Read by the annotation validator as the card number field. An empty value sends the
     * empty-number message to the view's card number error.
     */
    @NotEmpty(messageId = R.string.payment_gift_card_error_card_number_empty, order = 1)
    public BaseValidationAccessor mGiftCardNumberEditText = new BaseValidationAccessor() {
        @Override
        public String getValue() {
            return mView.getGiftCardNumber().toString();
        }

        @Override
        public void handleError(int errorMessageId) {
            mView.setGiftCardNumberError(errorMessageId);
        }
    };

    public void clear() {
        mCurrentGiftCardBalanceResponse = null;
    }

    public boolean validate() {

        final String giftCardNumber = mView.getGiftCardNumber().toString();

        // Only after the field passes does it look for a duplicate. For example, if "5000123" is
        // already among the partial payments as a gift card, the used-card error is shown and no
        // lookup starts. A passing card is only added later, when the lookup's Finished
        // notification calls addValidatedPayment.
        if (FormValidator.validate(this)) {
            for (PartialPayment partialPayment : mPaymentPresenter.getPartialPayments()) {
                if (partialPayment instanceof GiftCardPartialPayment &&
                        giftCardNumber.equals(((GiftCardPartialPayment) partialPayment).GiftCardNumber)) {
                    mErrorPresenter.showError(mContext.getString(R.string.payment_gift_card_used, giftCardNumber));
                    return false;
                }
            }
            validateCardNumberWithApi();
        }
        return false;
    }

    public PartialPayment getPaymentInfo(int amountInCents) {
        GiftCardPartialPayment result = new GiftCardPartialPayment();
        result.GiftCardNumber = mCurrentGiftCardBalanceResponse.getNumber();
        result.GiftCardPIN = mView.getGiftCardPin().toString();

        // Display only the last 4 digits of the card number
        String displayCardNumber = result.GiftCardNumber;
        final int len = displayCardNumber.length();
        if (len > 4) {
            displayCardNumber = displayCardNumber.substring(len - 4);
        }
        result.setNote(displayCardNumber);
        result.setTitle(mContext.getString(R.string.payment_gift_card_entered_display));
        // Charges the smaller of the amount asked and the card balance. For example, 2000 asked
        // against a balance of 1500 gives 1500.
        result.setAmountInCents(Math.min(amountInCents, (int) mCurrentGiftCardBalanceResponse.getBalanceInCents()));
        return result;
    }

    /**
     * Attaches the view and its view state to this presenter.
     * @param view implementation of the view methods used by the presenter
     * @param viewState source of the view state, such as the radio button selection
     */
    public void setView(GiftCardPaymentView view, PaymentComponentViewState viewState) {
        mView = view;
        mViewState = viewState;
    }

    /**
     * Constructor
     */
    @Inject
    public GiftCardPaymentPresenter(Context context) {
        mContext = context;
    }
}
