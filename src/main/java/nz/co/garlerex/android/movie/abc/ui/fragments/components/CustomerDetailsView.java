/*
 * A form view that captures a customer's first name, last name, email and phone number and keeps
 * them in step with the shared OrderState values. The constructors call init, which injects
 * dependencies and inflates the layout. It then fills the fields from OrderState or from a cached
 * loyalty member, and only after that attaches watchers that write each edit back into OrderState
 * and call stateChanged. stateChanged gives the listener the result of a silent FormValidator pass
 * over the annotated fields, and posts a CustomerDetailsFormEmptyEvent on the bus only when the
 * all-empty state flips. On-screen validation passes this view to its error callback, and the
 * failures it receives through setFailedValidations are what focusFirstErrorField uses.
 * commitChanges and hasChanged work on the OrderState values, not on the widgets.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.comparators.ErrorViewComparator;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentCustomerDetailsBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.CustomerDetailsFormEmptyEvent;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher;
import nz.co.garlerex.android.movie.abc.ui.elements.SilentValidationCallback;
import nz.co.garlerex.android.movie.abc.ui.elements.SimpleTextViewErrorCallback;
import nz.co.garlerex.android.movie.abc.utils.PhoneNoUtils;
import nz.co.garlerex.android.movie.abc.validation.EmailFieldValidator;
import nz.co.garlerex.android.movie.abc.validation.PhoneNumberValidator;

import unnamed.LoyaltyMember;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

/**
 * A view which is a form to capture the first name, last name, email and phone number of a customer
 *
 */
public class CustomerDetailsView extends RelativeLayout implements CustomerDetailsErrorPresenterCallbacks {

    /**
     * Called from stateChanged after every tracked edit and once when the listener is set, with
     * the result of a silent validation of the whole form.
     */
    public interface CompletionStateChangedListener {
        public void onCompletionStateChanged(boolean completed);
    }

    @Inject
    public TicketingSettings ticketingSettings;
    @Inject
    public LoyaltySettings loyaltySettings;
    @Inject
    public LoyaltyMemberStorage loyaltyMemberStorage;

    @Inject
    public LocationSettings locationSettings;

    @Inject
    public OrderState orderState;
    @Inject
    public BusInterface mBus;

    /**
     * May stay null; stateChanged checks it before calling it, but still posts the empty-form
     * event.
     */
    public CompletionStateChangedListener mStateChangeListener;

    //form vars
    @NotEmpty(messageId = R.string.customer_details_validation_error_first_name_empty, order = 1)
    public EditText mFirstNameField;

    @NotEmpty(messageId = R.string.customer_details_validation_error_last_name_empty, order = 2)
    public EditText mLastNameField;

    /**
     * The email rule is a custom validator class rather than NotEmpty; the order values on these
     * annotations rank the rules for FormValidator.
     */
    @Custom(value = EmailFieldValidator.class, messageId = R.string.customer_details_validation_error_email_empty, order = 3)
    public AutoCompleteTextView mEmailField;

    /**
     * The phone field carries two rules: an emptiness check at order 4 and a format check by
     * PhoneNumberValidator at order 6, each with its own message.
     */
    @NotEmpty(messageId = R.string.customer_details_validation_error_phone_empty, order = 4)
    @Custom(value = PhoneNumberValidator.class, messageId = R.string.customer_details_validation_error_phone_invalid, order = 6)
    public EditText mPhoneField;

    /**
     * Form container which wraps all the views.
     */
    public ViewGroup mFormContainer;

    /**
     * Null until the first on-screen validation reports its failures; focusFirstErrorField does
     * nothing while it is null or empty.
     */
    public List<FormValidator.ValidationFail> mFailedValidations;

    public CustomerDetailsView(Context context) {
        super(context);
        init();
    }

    public CustomerDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The last empty state that was broadcast. It starts true, so no event is posted while the
     * form stays empty, and the first event is posted when any value becomes non-empty.
     */
    public boolean mAllFieldsEmptyOld = true;

    /**
     * Reads the OrderState values, not the widgets, so the phone check sees the number as it was
     * stored after stripping.
     */
    private boolean allFieldsAreEmpty() {
        String firstName = orderState.getCustomerFirstName().getValue();
        String lastName = orderState.getCustomerLastName().getValue();
        String email = orderState.getCustomerEmail().getValue();
        String phoneNumber = orderState.getCustomerPhoneNumber().getValue();
        return (NullSafeStringUtils.isEmpty(firstName) && NullSafeStringUtils.isEmpty(lastName) && NullSafeStringUtils.isEmpty(email) && NullSafeStringUtils.isEmpty(phoneNumber));
    }

    /**
     * Posts only on a transition. Typing "A" into an empty form gives newEmptyVal false, which
     * differs from true, so false is posted; further typing posts nothing; clearing all four
     * values posts true once.
     */
    private void broadcastCustomerDetailsEmpty() {
        boolean newEmptyVal = allFieldsAreEmpty();
        if (newEmptyVal != mAllFieldsEmptyOld) {
            mBus.post(new CustomerDetailsFormEmptyEvent(newEmptyVal));
            mAllFieldsEmptyOld = newEmptyVal;
        }
    }

    /**
     * Set up the listeners for this view
     */
    private void init() {

        // Injection has to come first because populateFields and every listener below use
        // orderState, the settings objects and mBus.
        Injection.getInjector().injectMembers(this);
        FragmentComponentCustomerDetailsBinding binding =
                FragmentComponentCustomerDetailsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mFormContainer = binding.customerDetailsFormContainer;
        mFirstNameField = binding.fragmentComponentCustomerDetailsFirstNameEdit;
        mLastNameField = binding.fragmentComponentCustomerDetailsLastNameEdit;
        mEmailField = binding.fragmentComponentCustomerDetailsEmailEdit;
        mPhoneField = binding.fragmentComponentCustomerDetailsPhoneEdit;

        // Runs before any watcher is attached, so the setText calls inside it do not write back
        // into OrderState or call stateChanged during construction.
        populateFields();

        mFirstNameField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderState.getCustomerFirstName().setValue(s.toString());

                stateChanged(mFirstNameField);
            }
        });
        // When the field loses focus, the cursor moves to position 0 so the start of the text is
        // in view.
        mFirstNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mFirstNameField.setSelection(0);
                }
            }
        });
        mLastNameField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderState.getCustomerLastName().setValue(s.toString());

                stateChanged(mLastNameField);
            }
        });

        mLastNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mLastNameField.setSelection(0);
                }
            }
        });

        // The email watcher is attached only when email is not disabled; otherwise edits to the
        // email widget never reach OrderState.
        if (ticketingSettings.getEmailFieldRequired() != EmailField.DISABLED) {
            mEmailField.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    orderState.getCustomerEmail().setValue(s.toString());

                    stateChanged(mEmailField);
                }
            });
        }

        // Reformats the number on focus loss, but only when a phone region code is configured.
        mPhoneField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !NullSafeStringUtils.isEmpty(locationSettings.phoneRegionCode())) {
                    formatPhoneNo((EditText) v);
                }
            }
        });

        // The widget may show a formatted number while OrderState receives the form returned by
        // PhoneNoUtils.stripPhoneNumberFormatting. Without a region code, the text is stored as
        // typed.
        mPhoneField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();
                String regionCode = locationSettings.phoneRegionCode();
                if (!NullSafeStringUtils.isEmpty(regionCode)) {
                    phoneNo = PhoneNoUtils.stripPhoneNumberFormatting(phoneNo, regionCode);
                }
                orderState.getCustomerPhoneNumber().setValue(phoneNo);

                stateChanged(mPhoneField);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 0 means no characters were inserted, as with a deletion. For example, if
                // the region's calling code is 44, deleting back to "+44", or to just "+", empties
                // the field. That setText re-enters this watcher with empty text, which matches
                // neither case, so there is no loop.
                final String countryCode = locationSettings.phoneRegionCode();
                if (!NullSafeStringUtils.isEmpty(countryCode)) {
                    final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    // clear the field when only the country prefix is left
                    if (0 == count
                            && (s.toString().equals(String.format("+%s", phoneUtil.getCountryCodeForRegion(countryCode))) || s
                            .toString().equals("+"))) {
                        mPhoneField.setText("");
                        orderState.getCustomerPhoneNumber().setValue("");
                        stateChanged(mPhoneField);
                    }
                }
            }
        });

        // Enter or Done reformats the number; returning false lets the normal editor action still
        // run.
        mPhoneField.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    // handle event
                    formatPhoneNo((EditText) v);
                }
                return false;
            }
        });

        // Field order tags
        mFirstNameField.setTag(0);
        mLastNameField.setTag(1);
        mEmailField.setTag(2);
        mPhoneField.setTag(3);

        // Phone visibility follows the ticketing setting. isCompleted reads the same setting to
        // decide whether it needs the phone field.
        if (ticketingSettings.isCustomerPhoneUsed()) {
            mPhoneField.setVisibility(View.VISIBLE);
        } else {
            mPhoneField.setVisibility(View.GONE);
        }

        if (ticketingSettings.getEmailFieldRequired() != EmailField.DISABLED) {
            mEmailField.setVisibility(View.VISIBLE);
        } else {
            mEmailField.setVisibility(View.GONE);
        }
    }

    /**
     * The setText here fires the phone watcher, so OrderState is updated again with the stripped
     * form of the formatted text.
     */
    private void formatPhoneNo(EditText v) {
        String countryCode = locationSettings.phoneRegionCode();
        String formattedPhoneNumber = PhoneNoUtils.getFormattedPhoneNumber(v.getText().toString(), countryCode);
        v.setText(formattedPhoneNumber);
    }

    /**
     * eventSource reaches isCompleted but is ignored there, because stateChanged always validates
     * silently.
     */
    private void stateChanged(View eventSource) {
        if (mStateChangeListener != null) {
            mStateChangeListener.onCompletionStateChanged(isCompleted(eventSource, false));
        } // this can be null.


        broadcastCustomerDetailsEmpty();
    }

    /**
     * Forces the view to be validated.
     */
    public boolean validate() {
        // Shows errors on screen with a null event source, unlike isCompleted(), which validates
        // silently.
        return isCompleted(null, true);
    }

    /**
     * True if this form is complete and valid
     */
    public boolean isCompleted() {
        return isCompleted(null, false);
    }

    /**
     * Runs FormValidator only when the needed field references exist. Email is required only when
     * the setting is REQUIRED, and phone only when it is used. On-screen mode passes this view to
     * the error callback as CustomerDetailsErrorPresenterCallbacks.
     */
    private boolean isCompleted(View eventSource, boolean onscreen) {
        if (mFirstNameField != null && mLastNameField !=
                null && (ticketingSettings.getEmailFieldRequired() != EmailField.REQUIRED ||
                mEmailField != null)
                && (!ticketingSettings.isCustomerPhoneUsed() ||
                mPhoneField != null)) {

            return FormValidator.validate(getContext(), this, onscreen ? new SimpleTextViewErrorCallback(eventSource, this) : new SilentValidationCallback());
        }
        return false;
    }

    /**
     * Focuses the first name field and asks for the soft keyboard only when that field is empty;
     * matches("") is true only for the empty string.
     */
    public void setInitialFocus(Context context) {
        mFirstNameField.requestFocus();
        String firstNameValue = mFirstNameField.getText().toString();
        if (firstNameValue.matches("")) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mFirstNameField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setFailedValidations(List<FormValidator.ValidationFail> validations) {
        mFailedValidations = validations;
    }

    /**
     * Collects the views from the stored failures and sorts them with ErrorViewComparator when
     * there is more than one. It then focuses the first view and, for an EditText, puts the cursor
     * after its last character.
     */
    public void focusFirstErrorField() {
        if(null != mFailedValidations && !mFailedValidations.isEmpty()) {
            // validations have failed!!! focus on first error!
            List<View> failedFields = new ArrayList<>();
            // for ordering pupose!
            for (FormValidator.ValidationFail failedValidation : mFailedValidations) {
                failedFields.add(failedValidation.view);
            }
            if (failedFields.size() > 1) {
                Collections.sort(failedFields, new ErrorViewComparator());
            }
            View selectedView = failedFields.get(0);
            selectedView.requestFocus();
            if (selectedView instanceof EditText) {
                ((EditText) selectedView).setSelection(((EditText) selectedView).getText().length());
            }
        }
    }

    /**
     * Calls stateChanged(null) at once so the new listener gets the current completion state; this
     * may also post the empty-form event.
     */
    public void setCompletionStateChangedListener(CompletionStateChangedListener listener) {
        mStateChangeListener = listener;
        stateChanged(null); // do it the first time.
    }

    /**
     * Commits all four OrderState values; hasChanged reads the modified flags of these same four
     * values.
     */
    public void commitChanges() {
        orderState.getCustomerFirstName().commit(new String(orderState.getCustomerFirstName().getValue()));
        orderState.getCustomerLastName().commit(new String(orderState.getCustomerLastName().getValue()));
        orderState.getCustomerEmail().commit(new String(orderState.getCustomerEmail().getValue()));
        orderState.getCustomerPhoneNumber().commit(new String(orderState.getCustomerPhoneNumber().getValue()));
    }

    @SuppressWarnings("unchecked")
    public void populateFields() {
        String firstName = orderState.getCustomerFirstName().getValue();
        String lastName = orderState.getCustomerLastName().getValue();
        String email = orderState.getCustomerEmail().getValue();
        String phoneNumber = orderState.getCustomerPhoneNumber().getValue();

        LoyaltyMember cachedLoyaltyMember = null;
        // A cached loyalty member is looked up only when loyalty is enabled and is also set to be
        // used for customer details.
        if (loyaltySettings.getLoyaltyEnabled() && loyaltySettings.getUseLoyaltyForCustomerDetails()) {
            cachedLoyaltyMember = loyaltyMemberStorage.getLoyaltyMember();
        }

        // Prefill from loyalty happens once per OrderState: the flag set below makes later calls
        // fall back to the values already in OrderState. The phone uses the mobile number and
        // falls back to the home number when the mobile is empty.
        if (cachedLoyaltyMember != null && !orderState.isCustomerPopulatedThroughLoyaltyAlready().getValue()) {
            firstName = cachedLoyaltyMember.getFirstName();
            lastName = cachedLoyaltyMember.getLastName();
            email = cachedLoyaltyMember.getEmail();
            phoneNumber = NullSafeStringUtils.isEmpty(cachedLoyaltyMember.getMobilePhone()) ? cachedLoyaltyMember.getHomePhone() : cachedLoyaltyMember.getMobilePhone();

            orderState.isCustomerPopulatedThroughLoyaltyAlready().setValue(true);
            orderState.getCustomerFirstName().setValue(firstName);
            orderState.getCustomerLastName().setValue(lastName);
            orderState.getCustomerEmail().setValue(email);
            orderState.getCustomerPhoneNumber().setValue(phoneNumber);
        }

        // only set the values that have not already been entered by the user
        if (NullSafeStringUtils.isEmpty(mFirstNameField.getText().toString())) {
            // If this is called again after init, these setText calls fire the attached watchers,
            // which write back to OrderState and call stateChanged.
            mFirstNameField.setText(firstName);
        }
        if (NullSafeStringUtils.isEmpty(mLastNameField.getText().toString())) {
            mLastNameField.setText(lastName);
        }

        // The email widget is filled even when email is disabled and the field is hidden.
        if (NullSafeStringUtils.isEmpty(mEmailField.getText().toString())) {
            mEmailField.setText(email);
        }
        if (NullSafeStringUtils.isEmpty(mPhoneField.getText().toString())) {
            mPhoneField.setText(phoneNumber);
        }
    }

    /**
     * True when any of the four customer values reports itself modified.
     */
    public boolean hasChanged() {
        return orderState.getCustomerFirstName().modified() || orderState.getCustomerLastName().modified() || orderState.getCustomerEmail().modified() || orderState.getCustomerPhoneNumber().modified();
    }

    /**
     * Clearing focus fires the phone focus listener, which reformats the number when a region code
     * is set.
     */
    public void phoneFieldClearFocus() {
        if(mPhoneField != null && mPhoneField.hasFocus()) {
            mPhoneField.clearFocus();
        }
    }
}
