/*
 * Binds the update-member form screen to its view model. It shows a loading include or the form,
 * the button and the image depending on loading. It enables the action button only while neither
 * loading nor submitting, and takes the button text and text colour from buttonText and
 * formIsValid. Observable changes and setViewModel set bits in mDirtyFlags and request a rebind;
 * executeBindings then snapshots those bits and touches only the views whose inputs changed.
 * Clicks on the action button and on the retry include both arrive in _internalCallbackOnClick,
 * which calls submitForm or loadForm on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements OnClickListener.Listener so both click callbacks come back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentLoyaltyUpdateFormBindingImpl extends FragmentLoyaltyUpdateFormBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // There are seven binding slots. The root in slot 0 includes list_empty_loading_generic
        // into slot 5 and list_empty_retry into slot 6, which become formLoadingSpinner and
        // formRetry.
        sIncludes.setIncludes(0, new String[] {"list_empty_loading_generic", "list_empty_retry"}, new int[] {5, 6}, new int[] {R.layout.list_empty_loading_generic, R.layout.list_empty_retry});
        // With no id table, mapBindings finds the bound views only through their binding tags and
        // the includes above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;

    // Internal Fields
    public long mDirtyFlags = -1L;
    public FragmentLoyaltyUpdateFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks root and fills the seven-slot array; the other constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentLoyaltyUpdateFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field ids (0 to 5) used by updateRegistration and
        // onFieldChange. Slots map as 3 button, 1 list, 5 and 6 the includes, 4 progress bar.
        super(bindingComponent, root, 6
            , (Button) bindings[3], (RecyclerView) bindings[1], (ListEmptyLoadingGenericBinding) bindings[5],
                (ListEmptyRetryBinding) bindings[6], (ProgressBar) bindings[4]);
        // These tags were the markers mapBindings used to find the views; they are cleared once
        // the references are held in fields.
        this.actionButton.setTag(null);
        this.formElementList.setTag(null);
        this.loginSpinner.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback15 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        mCallback14 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1, which has every bit set, with the full-invalidate bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 matches every mask in executeBindings, so every value is reread and the
                // one-time listeners and retry message are set.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        formLoadingSpinner.invalidateAll();
        formRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, because executeBindings
        // runs those bindings too.
        if (formLoadingSpinner.hasPendingBindings()) {
            return true;
        }
        if (formRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 30 is the only variable id this binding accepts, and it goes to setViewModel; any
            // other id returns false, so the caller knows it was not applied.
            if (30 == variableId) {
                    setViewModel((UpdateMemberDetailsViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateMemberDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting only 0x40 reruns every observable read, since each mask includes that bit.
            // It skips the 0x80-only listener setup.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts observe under the same lifecycle owner.
        formLoadingSpinner.setLifecycleOwner(lifecycleOwner);
        formRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration: 0 loading, 2 buttonText, 3
        // submitting, 5 formIsValid. Ids 1 and 4 stand for the included bindings. Any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFormRetry((ListEmptyRetryBinding) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitting((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFormLoadingSpinner((ListEmptyLoadingGenericBinding) object, fieldId);
            case 5 :
                return onChangeViewModelFormIsValid((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean and ObservableField report on
        // set. Returning true asks for a rebind, and 0x1 marks loading as changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormRetry(ListEmptyRetryBinding FormRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitting(ObservableBoolean ViewModelSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormLoadingSpinner(ListEmptyLoadingGenericBinding FormLoadingSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormIsValid(ObservableBoolean ViewModelFormIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits mean: 0x1 loading, 0x2 formRetry, 0x4 buttonText, 0x8 submitting, 0x10
     * formLoadingSpinner, 0x20 formIsValid, 0x40 view model, 0x80 full invalidate. Masks pair 0xc0
     * with field bits: 0xc1 loading, 0xc4 text, 0xc8 submitting, 0xe0 formIsValid, 0xc9 loading or
     * submitting. Example: a formIsValid change sets 0x20. 0x20 & 0xe0 is nonzero, so the colour
     * is recomputed. 0x20 & 0xc9 is zero, so the enabled state stays as it was.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives the whole pass one consistent view model.
        nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingNot = false;
        ObservableField<String> viewModelButtonText = null;
        java.lang.String viewModelButtonTextGet = null;
        androidx.databinding.ObservableBoolean viewModelSubmitting = null;
        boolean viewModelSubmittingGet = false;
        androidx.databinding.ObservableBoolean viewModelFormIsValid = null;
        boolean viewModelFormIsValidGet = false;
        int colorGetColorViewModelFormIsValidActionButtonButtonTextLightButtonTextDisabledLight = 0;
        boolean actionButtonEnabled = false;

        // 0xed is the union of the field masks below; if none of those bits is set, no view model
        // value is read.
        if ((dirtyFlags & 0xedL) != 0) {


                if ((dirtyFlags & 0xc9L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Registers for loading changes under local id 0. When the view model is
                        // null this passes null, which drops the earlier registration.
                        updateRegistration(0, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }


                        // 0x200 records loading true and 0x100 loading false; 0x100 then triggers
                        // the extra submitting read further down.
                        if((dirtyFlags & 0xc9L) != 0) {
                                if(viewModelLoadingGet) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // Loading true gives VISIBLE to the loading include and false to the !loading
                    // bindings; loading false reverses both.
                    if((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.loading ? View.VISIBLE : View.GONE
                        viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !viewModel.loading
                        viewModelLoadingNot = !viewModelLoadingGet;
                    }
                }

                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getButtonText()
                            viewModelButtonText = viewModel.getButtonText();
                        }
                        // A null view model leaves the text null, and that null reaches setText
                        // below.
                        updateRegistration(2, viewModelButtonText);

                        if (viewModelButtonText != null) {
                            // read viewModel.getButtonText().get()
                            viewModelButtonTextGet = viewModelButtonText.get();
                        }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.submitting
                            viewModelSubmitting = viewModel.getSubmitting();
                        }
                        // Registered under local id 3, the same id the 0x100 block uses, so a
                        // second call just keeps the same observable.
                        updateRegistration(3, viewModelSubmitting);

                        if (viewModelSubmitting != null) {
                            // read viewModel.submitting.get()
                            viewModelSubmittingGet = viewModelSubmitting.get();
                        }
                }

                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.formIsValid
                            viewModelFormIsValid = viewModel.getFormIsValid();
                        }
                        // With a null view model or a null field, the value stays false, so the
                        // disabled colour is used.
                        updateRegistration(5, viewModelFormIsValid);

                        if (viewModelFormIsValid != null) {
                            // read viewModel.formIsValid.get()
                            viewModelFormIsValidGet = viewModelFormIsValid.get();
                        }


                        if((dirtyFlags & 0xe0L) != 0) {
                                if(viewModelFormIsValidGet) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                        }
                    // read viewModel.formIsValid ? getColorFromResource(ActionButton, R.color.button_text_light) : getColorFromResource(ActionButton, R.color.button_text_disabled_light)
                    colorGetColorViewModelFormIsValidActionButtonButtonTextLightButtonTextDisabledLight = viewModelFormIsValidGet ? getColorFromResource(this.actionButton, R.color.button_text_light) : getColorFromResource(this.actionButton, R.color.button_text_disabled_light);
                }
        }
        // submitting is only needed for the enabled state while not loading
        if ((dirtyFlags & 0x100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.submitting
                            viewModelSubmitting = viewModel.getSubmitting();
                        }
                        // Example: only loading changed to false (0x1). The 0xc8 block above did
                        // not run, so submitting would still be false here; rereading it keeps the
                        // button disabled during an ongoing submit.
                        updateRegistration(3, viewModelSubmitting);

                        if (viewModelSubmitting != null) {
                            // read viewModel.submitting.get()
                            viewModelSubmittingGet = viewModelSubmitting.get();
                        }
        }

        // With loading true the result is false whatever submitting holds; with both false the
        // button is enabled.
        if ((dirtyFlags & 0xc9L) != 0) {
                // read !(viewModel.loading || viewModel.submitting)
                actionButtonEnabled = !(viewModelLoadingGet || viewModelSubmittingGet);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
                    this.actionButton.setEnabled(actionButtonEnabled);
        }
        // This block runs only on a full invalidate, not on setViewModel. The callbacks read
        // mViewModel at click time, so a new view model needs no rebinding here.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(mCallback14);
            this.formRetry.setMessage(getRoot().getResources().getString(R.string.loyalty_member_update_form_loading_error));
            this.formRetry.setOnRetry(mCallback15);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.actionButton.setTextColor(colorGetColorViewModelFormIsValidActionButtonButtonTextLightButtonTextDisabledLight);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Bindings.bindVisibility gets !loading for the button, the list and the image, while
            // the loading include's root is set directly to VISIBLE or GONE.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.actionButton, viewModelLoadingNot);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.formElementList, viewModelLoadingNot);
            this.formLoadingSpinner.getRoot().setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView2, viewModelLoadingNot);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The login spinner follows submitting and not loading.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.loginSpinner, viewModelSubmittingGet);
        }
        // Runs the included layouts' pending bindings in this same pass.
        executeBindingsOn(formLoadingSpinner);
        executeBindingsOn(formRetry);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the action button and 2 is the retry callback; a null view model turns the
        // click into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitForm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadForm();
                }
                break;
            }
        }
    }
}
