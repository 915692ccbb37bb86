/*
 * Builds the credit card payment form as a fragment and hands every decision to the injected
 * presenter. onCreateView binds the six input fields, registers this object with the presenter as
 * both its view and its view-state, builds the keyboard Next chain and tags each field with its
 * index. onActivityCreated then tells the presenter the view is ready. Once enableListeners runs,
 * every edit is pushed to the presenter, and the presenter pushes values, errors and visibility
 * back through the setters. Selecting or deselecting the component, or checking its radio button,
 * enables or disables the form and expands or collapses it.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentCreditCardPaymentBinding;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.inject.Inject;

public class CreditCardPaymentComponent extends PaymentComponent implements CreditCardPaymentView, PaymentComponentViewState {

    /**
     * These fields are null until onCreateView copies them from the binding, so any setter called
     * before that throws a NullPointerException.
     */
    public EditText mCardNameEditText;
    public EditText mCardNumberEditText;
    public EditText mCardExpiryMonthEditText;
    public EditText mCardExpiryYearEditText;
    public EditText mCardSecurityEditText;
    public EditText mZipCodeEditText;

    public RadioButton mRadioButton;
    public TextView mHeadingText;
    public CheckBox mRememberDetailsCheckBox;
    public LinearLayout mFormLayout;

    /**
     * Validation, clearing, payment building and field state all live in the presenter; this class
     * only relays values to and from the widgets.
     */
    @Inject
    public CreditCardPaymentPresenter mPresenter;
    @Inject
    public VistaApplication vistaApplication;

    public FragmentComponentCreditCardPaymentBinding binding;

    /*
     Interface Methods
     */

    @Override
    public PartialPayment getPaymentInfo(int totalPaymentRequired) {
        return mPresenter.getPaymentInfo(totalPaymentRequired);
    }

    @Override
    public boolean validate() {
        // Passes true where isCompleted passes false; both return whatever the presenter's
        // validate computes.
        return mPresenter.validate(true);
    }


    public boolean isCompleted() {
        return mPresenter.validate(false);
    }

    @Override
    public void onPaymentComplete() {
        mPresenter.onPaymentComplete();
        // The presenter is notified before the inherited completion handling runs.
        super.onPaymentComplete();
    }

    @Override
    public void focusFirstErrorField() {
        mPresenter.focusFirstErrorField();
    }

    @Override
    public void clear() {
        mPresenter.clear();
    }

    /*
     PaymentComponent Methods
     */

    @Override
    public void select() {
        super.select();
        setAllChildrenEnabled(true);
    }

    @Override
    public void deselect() {
        super.deselect();
        // Errors are cleared before the fields are disabled, so a component that is no longer
        // chosen shows no stale error markers.
        mPresenter.clearValidationErrors();
        setAllChildrenEnabled(false);
    }

    /*
     Fragment Methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentComponentCreditCardPaymentBinding.inflate(inflater);

        mCardNameEditText = binding.fragmentComponentCreditCardNameOnCardEditText;
        mCardNumberEditText = binding.fragmentComponentCreditCardNumberEditText;
        mCardExpiryMonthEditText = binding.fragmentComponentCreditCardExpiryMonthEditText;
        mCardExpiryYearEditText = binding.fragmentComponentCreditCardExpiryYearEditText;
        mCardSecurityEditText = binding.fragmentComponentCreditCardSecurityCodeEditText;
        mZipCodeEditText = binding.fragmentComponentCreditCardZipCodeEditText;
        mRadioButton = binding.fragmentComponentCreditCardRadioButton;
        mHeadingText = binding.fragmentComponentCreditCardHeading;
        mRememberDetailsCheckBox = binding.fragmentComponentCreditCardRememberDetailsCheckbox;
        mFormLayout = binding.fragmentComponentCreditCardForm;
        // This runs after every field is assigned, so presenter calls that reach the setters find
        // the widgets in place.
        mPresenter.setView(this, this);
        // The first chain reflects the layout's initial visibility; the visibility setters below
        // rebuild it whenever a field is shown or hidden.
        setupKeyboardAndNextFocusForFields();

        // Tags hold each field's index for getFieldIndex
        mCardNameEditText.setTag(Integer.valueOf(0));
        mCardNumberEditText.setTag(Integer.valueOf(1));
        mCardExpiryMonthEditText.setTag(Integer.valueOf(2));
        mCardExpiryYearEditText.setTag(Integer.valueOf(3));
        mCardSecurityEditText.setTag(Integer.valueOf(4));
        mZipCodeEditText.setTag(Integer.valueOf(5));



        // Checking or unchecking the radio button drives expand, collapse and selection through
        // onRadioButtonCheckedChanged.
        binding.fragmentComponentCreditCardRadioButton.setOnCheckedChangeListener(this::onRadioButtonCheckedChanged);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is told the view is ready only after onCreateView has finished and the
        // activity exists.
        mPresenter.onViewReady();
    }

    @Override
    public void enableListeners() {
        // Each watcher sends the field's whole text after every change. setText from the setters
        // below also fires these watchers once they are added, so values the presenter writes into
        // a field come back to it through the matching presenter setter.
        binding.fragmentComponentCreditCardNameOnCardEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCardName(s.toString());
            }
        });

        binding.fragmentComponentCreditCardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCardNumber(s.toString());
            }
        });

        binding.fragmentComponentCreditCardExpiryMonthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCardExpiryMonth(s.toString());
            }
        });

        binding.fragmentComponentCreditCardExpiryYearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCardExpiryYear(s.toString());
            }
        });

        binding.fragmentComponentCreditCardSecurityCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCardSecurity(s.toString());
            }
        });

        binding.fragmentComponentCreditCardZipCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setZipCode(s.toString());
            }
        });

        binding.fragmentComponentCreditCardRememberDetailsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The presenter records the remember-details choice on every toggle, including
                // toggles made by setRememberDetailChecked.
                mPresenter.setRememberCreditCardDetailsEnabled(isChecked);
            }
        });
    }

    @Override
    public boolean supportsPayment(PartialPayment partialPayment) {
        // Only CreditCardPartialPayment instances belong to this component; any other subtype, or
        // null, gives false.
        return partialPayment instanceof CreditCardPartialPayment;
    }

    @Override
    public int getCardNameFieldId() {
        // These ids are what the presenter hands back to focusView and getFieldIndex.
        return mCardNameEditText.getId();
    }

    @Override
    public int getCardNumberFieldId() {
        return mCardNumberEditText.getId();
    }

    @Override
    public int getCardExpiryMonthFieldId() {
        return mCardExpiryMonthEditText.getId();
    }

    @Override
    public int getCardExpiryYearFieldId() {
        return mCardExpiryYearEditText.getId();
    }

    @Override
    public int getCardSecurityFieldId() {
        return mCardSecurityEditText.getId();
    }

    @Override
    public int getZipCodeFieldId() {
        return mZipCodeEditText.getId();
    }

    @Override
    public void clearCreditCardNumberOnFirstFocus() {
        // The listener ignores whether focus was gained or lost, so the first focus change of
        // either kind clears the number. It then removes itself, so this happens only once per
        // call. With listeners enabled, the clear also sends an empty card number to the
        // presenter.
        mCardNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                EditText editText = (EditText) view;
                editText.setText("");
                editText.setOnFocusChangeListener(null);
            }
        });
    }

    @Override
    public void focusView(int id) {
        // Ids of zero or below are ignored, and nothing happens before the view exists or after it
        // is gone.
        if (id > 0) {
            View mainView = getView();
            if (mainView == null) return;
            View subView = mainView.findViewById(id);
            subView.requestFocus();
            if (subView instanceof EditText) {
                EditText subTextView = (EditText) subView;
                // Moves the cursor to the end of any existing text, so typing appends instead of
                // inserting at the start.
                subTextView.setSelection(subTextView.getText().length());
            }
        }
    }

    @Override
    public int getFieldIndex(int id) {
        // Returns the tag set in onCreateView. For example, the card number field's id gives 1 and
        // the zip field's id gives 5. The result is -1 for an id of zero or below, when there is
        // no view, or when the view has no Integer tag.
        if (id > 0) {
            View mainView = getView();
            if (mainView == null) return -1;
            View subView = mainView.findViewById(id);
            Object tag = subView.getTag();
            if (tag != null && tag instanceof Integer) {
                return (Integer) tag;
            }
        }

        return -1;
    }

    @Override
    public void setZipCodeVisibility(boolean showZipCode) {
        // GONE removes the field from layout, and the chain is rebuilt so Next no longer leads to
        // it.
        mZipCodeEditText.setVisibility(showZipCode ? View.VISIBLE : View.GONE);
        setupKeyboardAndNextFocusForFields();
    }


    @Override
    public void setCardSecurityVisibility(boolean show) {
        mCardSecurityEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        setupKeyboardAndNextFocusForFields();
    }

    @Override
    public void setSecurityMaxLength(int length) {
        // Replaces any filters already on the field with this single limit. For example, a length
        // of 3 lets the field accept at most three characters.
        mCardSecurityEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    public void setRadioButtonVisibility(boolean show) {
        // The radio button and the heading are never shown together: with the radio hidden, the
        // plain heading labels the form.
        mRadioButton.setVisibility(show ? View.VISIBLE : View.GONE);
        mHeadingText.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Override
    public void showRadioButton(boolean visible) {
        // Visibility goes through the presenter here, not straight to the widget as in
        // setRadioButtonVisibility.
        mPresenter.showRadioButton(visible);
    }

    @Override
    public void setRadioButtonChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public void setCardExpiryVisibility(boolean show) {
        // This reads getView() without a null check, so it must only run while the fragment's view
        // exists. The row container and both expiry fields are hidden together.
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.fragment_component_credit_card_expiry);
        linearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mCardExpiryMonthEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        mCardExpiryYearEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The focus chain is rebuilt so Next skips hidden expiry fields.
        setupKeyboardAndNextFocusForFields();
    }

    @Override
    public void setCardNumberEditDisabled() {
        // The number field becomes unfocusable here, but the Next chain is not rebuilt in this
        // method. setupKeyboardAndNextFocusForFields leaves the field out from its next run on.
        mCardNumberEditText.setEnabled(false);
        mCardNumberEditText.setFocusable(false);
        mCardNumberEditText.setFocusableInTouchMode(false);
    }

    @Override
    public void setCardName(String card) {
        mCardNameEditText.setText(card);
    }

    @Override
    public void setCardNumber(String card) {
        mCardNumberEditText.setText(card);
    }

    @Override
    public void setCardExpiryMonth(String month) {
        mCardExpiryMonthEditText.setText(month);
    }

    @Override
    public void setCardExpiryYear(String year) {
        mCardExpiryYearEditText.setText(year);
    }

    @Override
    public void setCardSecurity(String security) {
        mCardSecurityEditText.setText(security);
    }

    @Override
    public void setZipCode(String zipCode) {
        mZipCodeEditText.setText(zipCode);
    }

    @Override
    public void setRememberDetailChecked(boolean enabled) {
        mRememberDetailsCheckBox.setChecked(enabled);
    }

    @Override
    public void setCardNameError(int resId) {
        setError(mCardNameEditText, resId);
    }

    @Override
    public void setCardNumberError(int resId) {
        setError(mCardNumberEditText, resId);
    }

    @Override
    public void setCardExpiryMonthError(int resId) {
        setError(mCardExpiryMonthEditText, resId);
    }

    @Override
    public void setCardExpiryYearError(int resId) {
        setError(mCardExpiryYearEditText, resId);
    }

    @Override
    public void setCardSecurityError(int resId) {
        setError(mCardSecurityEditText, resId);
    }

    @Override
    public void setZipCodeError(int resId) {
        setError(mZipCodeEditText, resId);
    }

    /*
     Presenter View Methods
     */
    @Override
    public String getLocalisedString(int resId) {
        return vistaApplication.getString(resId);
    }

    private void setError(TextView view, int resId) {
        // A resId of 0 clears the field's error, and any other value is looked up as a string and
        // shown as the error.
        view.setError(resId == 0 ? null : vistaApplication.getString(resId));
    }

    public void setAllChildrenEnabled(boolean shouldEnable){
        // Before the view exists, or after it is gone, getView() is null and this does nothing.
        disableEnableControls(shouldEnable, (ViewGroup) getView());
    }

    private void disableEnableControls(boolean enable, ViewGroup vg){
        if(vg == null) { return;}

        for (int i = 0; i < vg.getChildCount(); i++){
            View child = vg.getChildAt(i);
            // Radio buttons stay enabled so that a deselected component can still be picked, which
            // then re-enables its form.
            if(!(child instanceof RadioButton)) {
                child.setEnabled(enable);
            }

            // The recursion reaches nested groups such as the expiry row, so every descendant of
            // the root view is updated, while the root itself is left as is.
            if (child instanceof ViewGroup){
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    public void onRadioButtonCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checking the radio button notifies the selection listener, re-enables the fields and
        // expands the form. Unchecking only collapses the form and leaves disabling to deselect.
        if (isChecked) {
            notifyOnSelectedListener();
            setAllChildrenEnabled(true);
            ViewUtils.expand(mFormLayout);
        } else {
            ViewUtils.collapse(mFormLayout);
        }
    }

    private void setupKeyboardAndNextFocusForFields() {
        // Collects, in screen order, the fields the user can currently reach, then links each one
        // to the next.
        List<EditText> editTexts = new ArrayList<>();

        // The name field is always added, so the list is never empty and the lookup of the last
        // element below always has an entry.
        editTexts.add(mCardNameEditText);
        // The number field is tested for focusability, not visibility, so it drops out of the
        // chain after setCardNumberEditDisabled.
        if (mCardNumberEditText.isFocusable())
            editTexts.add(mCardNumberEditText);

        if (mCardExpiryMonthEditText.getVisibility() == View.VISIBLE)
            editTexts.add(mCardExpiryMonthEditText);

        if (mCardExpiryYearEditText.getVisibility() == View.VISIBLE)
            editTexts.add(mCardExpiryYearEditText);

        if (mCardSecurityEditText.getVisibility() == View.VISIBLE)
            editTexts.add(mCardSecurityEditText);

        if (mZipCodeEditText.getVisibility() == View.VISIBLE)
            editTexts.add(mZipCodeEditText);

        // Each field's Next points at the following field. For example, with the expiry fields
        // hidden and the zip field shown, the chain runs name, number, security code, zip.
        for (int i = 0; i < editTexts.size() - 1; i++) {
            editTexts.get(i).setNextFocusDownId(editTexts.get(i+1).getId());
            editTexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        EditText lastEditText = editTexts.get(editTexts.size()- 1);
        // The last field gets no explicit next-focus target and a Done action, so the keyboard
        // closes there instead of moving on.
        lastEditText.setNextFocusDownId(0);
        lastEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
