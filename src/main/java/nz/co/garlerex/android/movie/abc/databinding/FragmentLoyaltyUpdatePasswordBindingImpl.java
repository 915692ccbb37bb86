/*
 * Binds the update-password screen to its view model. The button's text comes from buttonText and
 * its text colour from formIsValid. The button is disabled and the spinner shown while
 * formActivityInProgress is true. Observable changes and setViewModel set bits in mDirtyFlags and
 * request a rebind; executeBindings snapshots the bits and updates only the affected views. A
 * button click calls submitForm on the current view model, if there is one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class FragmentLoyaltyUpdatePasswordBindingImpl extends FragmentLoyaltyUpdatePasswordBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. form_element_list is looked up by its id into slot 3, and unlike
        // the other views its tag is never cleared.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_element_list, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback42;

    // Internal Fields
    public long mDirtyFlags = -1L;
    public FragmentLoyaltyUpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {

        // Four slots: 0 root, 1 button, 2 spinner, 3 list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentLoyaltyUpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 3 local field ids are used: 0 formIsValid, 1 formActivityInProgress, 2 buttonText.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3], (Button) bindings[1], (ProgressBar) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updatePasswordButton.setTag(null);
        this.updatePasswordButtonSpinner.setTag(null);
        // Stores this binding on the root so a later bind on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback42 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every mask in executeBindings, including the one that attaches the
                // click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 30 is the only accepted variable id; anything else returns false and leaves the view
            // model unchanged.
            if (30 == variableId) {
                    setViewModel((UpdateMemberPasswordViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateMemberPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every field mask, so a new view model rereads every observable but
            // does not reattach the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings; any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormIsValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFormActivityInProgress((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormIsValid(
        ObservableBoolean ViewModelFormIsValid, int fieldId) {
        // fieldId 0 is the whole-value change reported on set; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormActivityInProgress(
        ObservableBoolean ViewModelFormActivityInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits mean: 0x1 formIsValid, 0x2 formActivityInProgress, 0x4 buttonText, 0x8 view model, 0x10
     * full invalidate. Masks are 0x19 colour, 0x1a enabled and spinner, 0x1c text. Example:
     * formActivityInProgress changes and sets 0x2. 0x2 & 0x1a is nonzero, so enabled and spinner
     * update. 0x2 & 0x19 is zero, so the colour is left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives during the pass
            // schedule a new pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelFormIsValid = null;
        boolean viewModelFormIsValidGet = false;
        int colorGetColorViewModelFormIsValidUpdatePasswordButtonButtonTextLightButtonTextDisabledLight = 0;
        androidx.databinding.ObservableBoolean viewModelFormActivityInProgress = null;
        boolean viewModelFormActivityInProgressGet = false;
        boolean viewModelFormActivityInProgressNot = false;
        java.lang.String viewModelButtonTextGet = null;
        nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel viewModel = mViewModel;
        ObservableField<String> viewModelButtonText = null;

        // 0x1f covers every field bit; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.formIsValid
                            viewModelFormIsValid = viewModel.getFormIsValid();
                        }
                        // Registers formIsValid under id 0; a null view model passes null and
                        // drops the earlier registration.
                        updateRegistration(0, viewModelFormIsValid);

                        if (viewModelFormIsValid != null) {
                            // read viewModel.formIsValid.get()
                            viewModelFormIsValidGet = viewModelFormIsValid.get();
                        }


                        if((dirtyFlags & 0x19L) != 0) {
                                if(viewModelFormIsValidGet) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }
                    // read viewModel.formIsValid.get() ? getColorFromResource(UpdatePasswordButton, R.color.button_text_light) : getColorFromResource(UpdatePasswordButton, R.color.button_text_disabled_light)
                    colorGetColorViewModelFormIsValidUpdatePasswordButtonButtonTextLightButtonTextDisabledLight = viewModelFormIsValidGet ? getColorFromResource(this.updatePasswordButton, R.color.button_text_light) : getColorFromResource(this.updatePasswordButton, R.color.button_text_disabled_light);
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.formActivityInProgress
                            viewModelFormActivityInProgress = viewModel.getFormActivityInProgress();
                        }
                        // Registered under id 1; with a null view model the value stays false,
                        // which enables the button and passes false for the spinner.
                        updateRegistration(1, viewModelFormActivityInProgress);

                        if (viewModelFormActivityInProgress != null) {
                            // read viewModel.formActivityInProgress.get()
                            viewModelFormActivityInProgressGet = viewModelFormActivityInProgress.get();
                        }


                        // read !viewModel.formActivityInProgress
                        viewModelFormActivityInProgressNot = !viewModelFormActivityInProgressGet;
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getButtonText()
                            viewModelButtonText = viewModel.getButtonText();
                        }
                        // A null view model or field leaves the text null, and that null is passed
                        // to setText.
                        updateRegistration(2, viewModelButtonText);

                        if (viewModelButtonText != null) {
                            // read viewModel.getButtonText().get()
                            viewModelButtonTextGet = viewModelButtonText.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Enabled state and spinner move together: true in progress disables the button and
            // passes true to bindVisibility for the spinner.
            this.updatePasswordButton.setEnabled(viewModelFormActivityInProgressNot);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.updatePasswordButtonSpinner, viewModelFormActivityInProgressGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate; the callback reads mViewModel at click time, so
            // a new view model needs no reattach.
            this.updatePasswordButton.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.updatePasswordButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Colour is applied only when formIsValid, the view model or a full invalidate is
            // dirty.
            this.updatePasswordButton.setTextColor(colorGetColorViewModelFormIsValidUpdatePasswordButtonButtonTextLightButtonTextDisabledLight);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel viewModel = mViewModel;


        // A click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitForm();
        }
    }
}
