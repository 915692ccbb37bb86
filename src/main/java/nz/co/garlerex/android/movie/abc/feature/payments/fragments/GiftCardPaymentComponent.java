/*
 * Runs the gift card payment option on the payment screen. It inflates a layout with a radio
 * button, a card number field, a PIN field, a camera icon and a spinner. Checking the radio button
 * opens the form. Typing, keyboard actions and scans feed the presenter, which holds the
 * validation and balance logic and calls back through the GiftCardPaymentView methods to show
 * progress, errors, focus and the scanned number. The presenter is attached with setView and
 * registered on the bus for as long as the view exists. It is unregistered in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.FormValidator;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentGiftCardPaymentBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetGiftCardBalanceNotification;
import nz.co.garlerex.android.movie.abc.ui.elements.SilentValidationCallback;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.inject.Inject;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Passed to the presenter twice, once as the view it drives and once as the source of view state
 * such as the radio button selection.
 */
public class GiftCardPaymentComponent extends PaymentComponent implements GiftCardPaymentView, PaymentComponentViewState {

    @Inject
    public PaymentSettings mPaymentSettings;

    @Inject
    public IServiceTaskManager mServiceTaskManager;

    @Inject
    public GiftCardPaymentPresenter mPresenter;

    @Inject
    public PaymentPresenter mPaymentPresenter;

    @Inject
    public BusInterface mBus;

    @Inject
    public LoyaltyService mLoyaltyService;

    public EditText mGiftCardNumberEditText;
    public EditText mCardPinEditText;
    public ImageView mCameraImageView;
    public ProgressBar mProgressBar;
    public RadioButton mRadioButton;
    public LinearLayout mFormLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept final so the editor-action listeners below can clear focus on the root view of the
        // same binding.
        final FragmentComponentGiftCardPaymentBinding binding = FragmentComponentGiftCardPaymentBinding.inflate(inflater);

        mRadioButton = binding.fragmentComponentGiftCardPaymentRadioButton;
        mGiftCardNumberEditText = binding.fragmentComponentGiftCardBarcode;
        mCardPinEditText = binding.fragmentComponentGiftCardPin;
        mCameraImageView = binding.fragmentComponentGiftCardCameraImage;
        mProgressBar = binding.fragmentComponentGiftCardSpinner;
        mFormLayout = binding.fragmentComponentGiftCardForm;

        // The view is attached before bus registration, so any notification delivered to the
        // presenter finds mView and mViewState already set.
        mPresenter.setView(this, this);
        mBus.register(mPresenter);

        // Checking the option tells the selection listener, opens the form and focuses the card
        // number field. Unchecking only collapses the form and leaves the typed values in place.
        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    notifyOnSelectedListener();
                    ViewUtils.expand(mFormLayout);
                    mGiftCardNumberEditText.requestFocus();
                } else {
                    ViewUtils.collapse(mFormLayout);
                }
            }
        });

        // Every edit of the card number reruns annotation validation on this component, so an
        // error shown on the field is re-evaluated as the user types.
        mGiftCardNumberEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                FormValidator.validate(GiftCardPaymentComponent.this, new SilentValidationCallback());
            }
        });

        mGiftCardNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // GO, SEND and DONE are treated alike. Returning true consumes the action. Any
                // other action returns false so the system handles it as usual, for example moving
                // to the next field.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    // Drop focus and the keyboard before validating the card
                    binding.getRoot().clearFocus();
                    hideKeyboard(view);
                    validate();
                    return true;
                }

                return false;
            }
        });
        mCardPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Same handling as the card number field, so finishing the PIN also starts
                // validation of the card.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    // Drop focus and the keyboard before validating the card
                    binding.getRoot().clearFocus();
                    hideKeyboard(view);
                    validate();
                    return true;
                }
                return false;
            }
        });
        mCameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBarcodeScanner();
            }
        });

        // If we do not need their pin set the return action to go to submit else direct them to the pin
        if (mPaymentSettings.isGiftCardPinVisible()) {
            // With the PIN shown, the keyboard action on the card number moves focus to the PIN
            // instead of submitting.
            mGiftCardNumberEditText.setNextFocusDownId(R.id.fragment_component_gift_card_pin);
        } else {
            // With the PIN hidden, the card number field offers GO, which reaches validate()
            // through the listener above. Hiding the PIN also makes getCardPinTextVisibility
            // report GONE, so the presenter validates straight after a scan.
            mGiftCardNumberEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
            mCardPinEditText.setVisibility(View.GONE);
        }

        // If a balance lookup is still running when the view is rebuilt, the fields come back
        // locked with the spinner shown.
        setProgress(mServiceTaskManager.taskIsRunning(GetGiftCardBalanceNotification.class));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a destroyed view no longer receives
        // balance or scan events.
        mBus.unregister(mPresenter);
    }

    @Override
    public boolean validate() {
        return mPresenter.validate();
    }

    @Override
    public boolean isSingleUse() {
        // Unlike the loyalty card option, which returns true here.
        return false;
    }

    @Override
    public Integer getAvailableBalanceInCents() {
        // No balance is known up front; it is learned only from the presenter's lookup.
        return null;
    }

    @Override
    public PartialPayment getPaymentInfo(int amountInCents) {
        // Relies on the presenter having a cached balance response from a finished lookup.
        return mPresenter.getPaymentInfo(amountInCents);
    }

    @Override
    public boolean supportsPayment(PartialPayment payment) {
        return payment instanceof GiftCardPartialPayment;
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Override
    public void setGiftCardNumberError(int messageResId) {
        setError(mGiftCardNumberEditText, messageResId);
    }

    @Override
    public int getCardPinTextVisibility() {
        return mCardPinEditText.getVisibility();
    }

    @Override
    public void requestFocusOnCardPinText() {
        mCardPinEditText.requestFocus();
    }

    @Override
    public CharSequence getGiftCardNumber() {
        // Returns an empty string when the view has not been created, so callers can call length()
        // or toString() safely.
        return mGiftCardNumberEditText != null ? mGiftCardNumberEditText.getText() : "";
    }

    @Override
    public CharSequence getGiftCardPin() {
        return mCardPinEditText.getText();
    }

    @Override
    public void focusCardNumberEditText() {
        mGiftCardNumberEditText.requestFocus();
        // Puts the cursor after the last character so the user can correct the number straight
        // away.
        mGiftCardNumberEditText.setSelection(mGiftCardNumberEditText.getText().length());
    }

    @Override
    public void setGiftCardNumber(String number) {
        mGiftCardNumberEditText.setText(number);
    }

    @Override
    public void addValidatedPayment() {
        mPaymentPresenter.addValidatedPayment(this, true);
    }

    @Override
    public void setRadioButtonVisibility(boolean visible) {
        mRadioButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRadioButtonChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    /**
     * While progress is true, both fields are disabled, the camera icon is hidden and the spinner
     * is shown; false reverses each of these. Each view is null-checked because this can run
     * before onCreateView has assigned it.
     */
    @Override
    public void setProgress(boolean progress) {
        if (mGiftCardNumberEditText != null) {
            mGiftCardNumberEditText.setEnabled(!progress);
        }
        if (mCardPinEditText != null) {
            mCardPinEditText.setEnabled(!progress);
        }
        if (mCameraImageView != null) {
            mCameraImageView.setVisibility(progress ? View.GONE : View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        setWindowTouchEnabled(enabled);
    }

    @Override
    public void clear() {
        mGiftCardNumberEditText.setText("");
        mCardPinEditText.setText("");
        // Also drops the presenter's cached balance response, so getPaymentInfo needs a new
        // successful lookup first.
        mPresenter.clear();
    }

    private void openBarcodeScanner() {
        // Starts the scanner from the host activity. The result comes back as an activity result,
        // which the presenter receives as an ActivityResultEvent on the bus.
        IntentIntegrator scanResultParser = new IntentIntegrator(getActivity());
        scanResultParser.initiateScan();
    }

    /**
     * A message id of 0 clears the error by passing null; any other id is resolved to its string.
     * Focus moves to the field in both cases.
     */
    private void setError(TextView target, int msgId) {
        String msg = null;
        if (msgId != 0) {
            msg = getString(msgId);
        }
        target.setError(msg);
        target.requestFocus();
    }
}
