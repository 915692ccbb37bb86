/*
 * Binds the loyalty sign-up form layout to a LoyaltySignupFormViewModel and its observables, along
 * with two included layouts for a loading spinner and a retry view. Observable changes arrive
 * through onFieldChange, which routes each slot to an onChange helper. That helper sets a bit in
 * mDirtyFlags under the object's lock. executeBindings then takes and clears the flags, re-reads
 * only the observables whose own bit, the view-model bit or the full-bind bit is set, and writes
 * the values to the views. Clicks go back to the view model through _internalCallbackOnClick, and
 * the terms checkbox writes its checked state back through an inverse listener.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.ClickableCheckboxBindings;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormViewModel;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SignupFormLoadingState;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements OnClickListener.Listener so the three shared click listeners can report back here
 * with a numeric source id.
 */
public class FragmentLoyaltySignupFormBindingImpl extends FragmentLoyaltySignupFormBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView2;
    public final View.OnClickListener mCallback72;
    public final View.OnClickListener mCallback70;
    public final View.OnClickListener mCallback71;
    public InverseBindingListener termsCheckboxandroidCheckedAttrChanged;
    // Bits 0x1-0x80 track the observed fields, 0x100 the view model and 0x200 the initial full bind.
    public long mDirtyFlags;

    static {
        // Sized to match the nine view slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        String[] includedLayouts = new String[]{"list_empty_loading_generic", "list_empty_retry"};
        // Index 0 is the root that holds both includes, and slots 7 and 8 receive their bindings,
        // which the constructor casts to ListEmptyLoadingGenericBinding and ListEmptyRetryBinding.
        sIncludes.setIncludes(0, includedLayouts, new int[]{7, 8}, new int[]{R.layout.list_empty_loading_generic, R.layout.list_empty_retry});
        sViewsWithIds = null;
    }

    public FragmentLoyaltySignupFormBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentLoyaltySignupFormBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 8 as the count of observable slots, matching the local field ids 0 to 7 handled
        // in onFieldChange.
        super(bindingComponent, root, 8, (Button) bindings[5], (RecyclerView) bindings[1], (ListEmptyLoadingGenericBinding) bindings[7],
                (ListEmptyRetryBinding) bindings[8], (ProgressBar) bindings[6], (ClickableCheckBox) bindings[3], (TextView) bindings[4]);
        // Two-way binding for the terms checkbox: when the user toggles it, the new state is
        // copied into the view model's termsAndConditionsChecked. Nothing is written when the view
        // model or that field is null. The write fires slot 7, and the next pass calls setChecked
        // with the same value.
        this.termsCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean termsCheckboxCheckedValue = FragmentLoyaltySignupFormBindingImpl.this.termsCheckbox.isChecked();
                final LoyaltySignupFormViewModel mViewModel = FragmentLoyaltySignupFormBindingImpl.this.mViewModel;
                if (mViewModel != null) {
                    final ObservableBoolean viewModelTermsAndConditionsChecked = mViewModel.getTermsAndConditionsChecked();
                    if (viewModelTermsAndConditionsChecked != null) {
                        viewModelTermsAndConditionsChecked.set(termsCheckboxCheckedValue);
                    }
                }
            }
        };
        // invalidateAll at the end of the constructor overwrites this, leaving only the full-bind
        // bit set.
        this.mDirtyFlags = -1L;
        // Clears the view tags that mapBindings read to find these views.
        this.actionButton.setTag((Object) null);
        this.formElementList.setTag((Object) null);
        this.loginSpinner.setTag((Object) null);
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView2 = (ImageView) bindings[2]).setTag((Object) null);
        this.termsCheckbox.setTag((Object) null);
        this.termsRequiredError.setTag((Object) null);
        this.setRootTag(root);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 is the
        // terms checkbox, 2 the action button and 3 the retry view, as wired in executeBindings.
        this.mCallback72 = new OnClickListener(this, 3);
        this.mCallback70 = new OnClickListener(this, 1);
        this.mCallback71 = new OnClickListener(this, 2);
        // Must come after the callbacks are created, because the first executeBindings attaches
        // them to the views.
        this.invalidateAll();
    }

    /**
     * Slot 5 is the included loading-spinner binding. Only fieldId 0 marks it dirty, with bit
     * 0x20; other property ids are ignored.
     */
    private boolean onChangeFormLoadingSpinner(final ListEmptyLoadingGenericBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the included retry binding and marks bit 0x1. The included layouts' own updates
     * are flushed by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeFormRetry(final ListEmptyRetryBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 sets bit 0x4, which reruns the button-text read and setText.
     */
    private boolean onChangeViewModelButtonText(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 sets bit 0x2, which drives the enabled state of the button and checkbox and the
     * visibility of the login spinner.
     */
    private boolean onChangeViewModelFormActivityInProgress(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets bit 0x40, which recomputes the action button's text color.
     */
    private boolean onChangeViewModelFormIsValid(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 sets bit 0x8, which recomputes the visibility of the list, button, image, checkbox,
     * loading spinner and retry view.
     */
    private boolean onChangeViewModelFormState(final ObservableField<SignupFormLoadingState> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 sets bit 0x10, which toggles the visibility of termsRequiredError.
     */
    private boolean onChangeViewModelShowTermsAndConditionError(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 sets bit 0x80, which pushes the checked state onto the terms checkbox.
     */
    private boolean onChangeViewModelTermsAndConditionsChecked(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes clicks by source id. 1 asks the view model to show the terms and conditions, 2
     * forwards the action-button click, and 3 reloads the form from the retry view. Each does
     * nothing when no view model is set, and other ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final boolean b = true;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    final LoyaltySignupFormViewModel mViewModel = this.mViewModel;
                    if (mViewModel != null != b) {
                        return;
                    }
                    mViewModel.loadForm();
                }
            } else {
                final LoyaltySignupFormViewModel mViewModel = this.mViewModel;
                if (mViewModel != null != b) {
                    return;
                }
                mViewModel.onButtonClick();
            }
        } else {
            final LoyaltySignupFormViewModel mViewModel = this.mViewModel;
            if (mViewModel != null == b) {
                mViewModel.showTermsAndConditions();
            }
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means flags set by observers during this pass
        // trigger another rebind instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LoyaltySignupFormViewModel mViewModel = this.mViewModel;
        String buttonText = null;
        boolean formActivityInProgress = false;
        boolean enabled = false;
        boolean failed = false;
        boolean loaded = false;
        int visibility = 0;
        boolean showTermsAndConditionError = false;
        boolean formIsValid;
        int colorFromResource = 0;
        boolean termsAndConditionsChecked = false;
        // 0x3DE is the union of all the section masks below: bits 0x2, 0x4, 0x8, 0x10, 0x40 and
        // 0x80, plus 0x100 and 0x200. A pass where only the include bits 0x1 or 0x20 are set skips
        // this block.
        if ((0x3DEL & mDirtyFlags) != 0x0L) {
            // Each section runs when its own bit, the view-model bit 0x100 or the full-bind bit
            // 0x200 is set. For example, 0x302 fires on a view-model swap, on the first bind, or
            // when formActivityInProgress changes.
            if ((mDirtyFlags & 0x302L) != 0x0L) {
                ObservableBoolean observableBoolean = null;
                if (mViewModel != null) {
                    observableBoolean = mViewModel.getFormActivityInProgress();
                }
                // Registering on slot 1 ties later changes of the current model's observable back
                // to onFieldChange with id 1.
                this.updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    formActivityInProgress = observableBoolean.get();
                }
                // The button and checkbox are disabled while form activity is in progress. With no
                // view model, the flag stays false and both remain enabled.
                enabled = !formActivityInProgress;
            }
            if ((mDirtyFlags & 0x304L) != 0x0L) {
                ObservableField<String> buttonTextField = null;
                if (mViewModel != null) {
                    buttonTextField = mViewModel.getButtonText();
                }
                this.updateRegistration(2, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                }
            }
            if ((mDirtyFlags & 0x308L) != 0x0L) {
                ObservableField<SignupFormLoadingState> formState = null;
                if (mViewModel != null) {
                    formState = mViewModel.getFormState();
                }
                this.updateRegistration(3, formState);
                SignupFormLoadingState state = null;
                if (formState != null) {
                    state = formState.get();
                }
                // A null state leaves failed, loading and loaded all false, so the form, the
                // spinner and the retry view are all hidden.
                failed = state == SignupFormLoadingState.FAILED;
                final boolean loading = state == SignupFormLoadingState.LOADING;
                loaded = state == SignupFormLoadingState.LOADED;
                if ((mDirtyFlags & 0x308L) != 0x0L) {
                    mDirtyFlags |= loading ? 2048L : 1024L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the included spinner's root shows only
                // in the LOADING state.
                visibility = loading ? 0 : 8;
            }
            if ((mDirtyFlags & 0x310L) != 0x0L) {
                ObservableBoolean observableBoolean2 = null;
                if (mViewModel != null) {
                    observableBoolean2 = mViewModel.getShowTermsAndConditionError();
                }
                this.updateRegistration(4, observableBoolean2);
                if (observableBoolean2 != null) {
                    showTermsAndConditionError = observableBoolean2.get();
                }
            }
            if ((mDirtyFlags & 0x340L) != 0x0L) {
                ObservableBoolean formIsValidField = null;
                if (mViewModel != null) {
                    formIsValidField = mViewModel.getFormIsValid();
                }
                this.updateRegistration(6, formIsValidField);
                if (formIsValidField != null) {
                    formIsValid = formIsValidField.get();
                } else {
                    formIsValid = false;
                }
                if ((mDirtyFlags & 0x340L) != 0x0L) {
                    mDirtyFlags |= formIsValid ? 8192L : 4096L;
                }
                // Example: formIsValid true picks button_text_light, while false or a missing
                // field picks button_text_disabled_light. The button stays enabled either way,
                // since its enabled state depends only on formActivityInProgress.
                if (formIsValid) {
                    colorFromResource = getColorFromResource(this.actionButton, R.color.button_text_light);
                } else {
                    colorFromResource = getColorFromResource(this.actionButton, R.color.button_text_disabled_light);
                }
            }
            if ((mDirtyFlags & 0x380L) != 0x0L) {
                ObservableBoolean observableBoolean4 = null;
                if (mViewModel != null) {
                    observableBoolean4 = mViewModel.getTermsAndConditionsChecked();
                }
                this.updateRegistration(7, observableBoolean4);
                if (observableBoolean4 != null) {
                    termsAndConditionsChecked = observableBoolean4.get();
                }
            }
        }
        // Views are written only for dirty sections, so a change to the text alone (0x4) leaves
        // enabled state, visibility and colors untouched.
        if ((mDirtyFlags & 0x302L) != 0x0L) {
            this.actionButton.setEnabled(enabled);
            Bindings.bindVisibility(this.loginSpinner, formActivityInProgress);
            this.termsCheckbox.setEnabled(enabled);
        }
        // The click listeners, the retry message and the clickable terms text never change, so
        // they are set only on the full-bind pass and not on view-model swaps.
        if ((mDirtyFlags & 0x200L) != 0x0L) {
            this.actionButton.setOnClickListener(this.mCallback71);
            this.formRetry.setMessage(this.getRoot().getResources().getString(R.string.loyalty_signup_form_loading_error));
            this.formRetry.setOnRetry(this.mCallback72);
            // Hands the inverse listener to the checkbox so that user toggles reach the view
            // model.
            ClickableCheckboxBindings.setCheckedAttrChanged(this.termsCheckbox, this.termsCheckboxandroidCheckedAttrChanged);
            final ClickableCheckBox termsCheckbox = this.termsCheckbox;
            termsCheckbox.setClickableText(termsCheckbox.getResources().getString(R.string.loyalty_signup_tc));
            this.termsCheckbox.setOnClickListener(this.mCallback70);
        }
        if ((mDirtyFlags & 0x304L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
        if ((mDirtyFlags & 0x340L) != 0x0L) {
            this.actionButton.setTextColor(colorFromResource);
        }
        // The form content, header image and checkbox show only in LOADED, while FAILED shows the
        // retry view instead.
        if ((mDirtyFlags & 0x308L) != 0x0L) {
            Bindings.bindVisibility(this.actionButton, loaded);
            Bindings.bindVisibility(this.formElementList, loaded);
            this.formLoadingSpinner.getRoot().setVisibility(visibility);
            this.formRetry.setVisible(failed);
            Bindings.bindVisibility(this.mboundView2, loaded);
            Bindings.bindVisibility(this.termsCheckbox, loaded);
        }
        if ((mDirtyFlags & 0x380L) != 0x0L) {
            this.termsCheckbox.setChecked(termsAndConditionsChecked);
        }
        if ((mDirtyFlags & 0x310L) != 0x0L) {
            Bindings.bindVisibility(this.termsRequiredError, showTermsAndConditionError);
        }
        // Flushes the included layouts in the same pass, which is how their own pending changes
        // reach the screen.
        ViewDataBinding.executeBindingsOn(this.formLoadingSpinner);
        ViewDataBinding.executeBindingsOn(this.formRetry);
    }

    /**
     * Reports pending work if this binding or either included binding still has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.formLoadingSpinner.hasPendingBindings()) {
            return true;
        }
        if (this.formRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps slot ids, from updateRegistration and the includes, to their handlers. Each cast relies
     * on the slot holding the type that was registered for it.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 7: {
                return this.onChangeViewModelTermsAndConditionsChecked((ObservableBoolean)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelFormIsValid((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return this.onChangeFormLoadingSpinner((ListEmptyLoadingGenericBinding)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelShowTermsAndConditionError((ObservableBoolean)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelFormState((ObservableField<SignupFormLoadingState>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelButtonText((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelFormActivityInProgress((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeFormRetry((ListEmptyRetryBinding)object, fieldId);
            }
        }
    }

    /**
     * 0x200 alone is enough to re-read every observable, because every section mask contains it.
     * The included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.formLoadingSpinner.invalidateAll();
        this.formRetry.invalidateAll();
        this.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings so they observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.formLoadingSpinner.setLifecycleOwner(lifecycleOwner);
        this.formRetry.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 30 is accepted, and it is mapped to the view model; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (30 == variableId) {
            this.setViewModel((LoyaltySignupFormViewModel)variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 makes every section re-read and re-register its observable from the new model, so
     * the slots follow the new model's fields.
     */
    @Override
    public void setViewModel(final LoyaltySignupFormViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }
}
