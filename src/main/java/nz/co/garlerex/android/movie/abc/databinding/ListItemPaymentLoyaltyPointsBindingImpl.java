/*
 * Drives one loyalty points payment row from an ILoyaltyPaymentOptionViewModel: title, detail
 * text, radio button checked state and visibility, container enabled state and half-opacity
 * fading. setViewModel and the four observable callbacks only OR bits into mDirtyFlags and request
 * a rebind; executeBindings later takes those bits under the lock, re-reads the matching values,
 * re-points registrations at the current observables and pushes values into the views. Taps on the
 * inner container travel through mCallback60 to _internalCallbackOnClick, which calls select() on
 * the model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;

/**
 * The Listener interface lets mCallback60 call back into this binding when the container is
 * tapped.
 */
public class ListItemPaymentLoyaltyPointsBindingImpl extends ListItemPaymentLoyaltyPointsBinding implements OnClickListener.Listener {

    /**
     * No included layouts, hence null for includes in mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two guidelines, which carry ids but no expressions, slots 6 and 7; tagged views
     * fill slots 0 to 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Root FrameLayout in slot 0; its tag is cleared but no value is bound to it.
     */
    public final android.widget.FrameLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback60;

    /**
     * Collects the tree into an 8-slot array and delegates to the constructor below.
     */
    public ListItemPaymentLoyaltyPointsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemPaymentLoyaltyPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots are reserved, numbered as in executeBindings: 0 optionHasSelection, 1
        // optionIsEnabled, 2 paymentOptionDetail, 3 optionIsSelected. The guideline casts read
        // slots 7 and 6.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are no longer needed after mapping and are cleared; setRootTag lets the binding be
        // looked up from the root view.
        this.available.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        // Placed after mCallback60 is created, because the first full pass sets it as the
        // container's click listener.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x20; every read mask includes that bit, so the next pass
     * refreshes all views and the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has bits to process; the check shares the lock with
     * the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 30, the view-model id also used in notifyPropertyChanged; other ids return
     * false and leave the binding as it was.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in every read mask, so after a new model the next pass re-reads the title
     * and all four observables; with null it unregisters the slots and writes defaults.
     */
    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Slot numbers match those given to updateRegistration; returning false for unknown slots
     * means no rebind is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionHasSelection((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPaymentOptionDetail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change id of ObservableBoolean, counts; bit 0x1 makes the
     * next pass re-read this flag and update only the radio button's visibility.
     */
    private boolean onChangeViewModelOptionHasSelection(ObservableBoolean ViewModelOptionHasSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to new alphas and a new enabled state for the container.
     */
    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads to the available text being set again.
     */
    private boolean onChangeViewModelPaymentOptionDetail(androidx.databinding.ObservableField<java.lang.String> ViewModelPaymentOptionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to the radio button's checked state being set again.
     */
    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags inside the lock lets a change made during this pass set a
        // new bit and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        float viewModelOptionIsEnabledAndroidxDatabindingViewDataBindingFloatViewAlpha1 = 0;
        float viewModelOptionIsEnabledViewAlpha50F1 = 0;
        float viewModelOptionIsEnabledViewAlpha1AndroidxDatabindingViewDataBindingFloatViewAlpha0 = 0;
        java.lang.String viewModelPaymentOptionDetail = null;
        boolean viewModelOptionIsEnabledGet = false;
        boolean viewModelOptionIsSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPaymentOptionDetailAndroidxDatabindingViewDataBindingGetFromObservableValue = null;
        ObservableBoolean viewModelOptionIsSelected = null;
        boolean viewModelOptionHasSelectionAndroidxDatabindingViewDataBindingGetFromObservableBoolean = false;
        androidx.databinding.ObservableBoolean viewModelOptionHasSelection = null;
        // One local read of the model keeps the pass consistent if setViewModel is called
        // concurrently.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Bits 0 to 5 are the only ones setters and field callbacks ever set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the field bit 0x1, the model bit 0x10 and the full-refresh bit 0x20;
            // the other masks repeat this shape.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionHasSelection
                        viewModelOptionHasSelection = viewModel.getOptionHasSelection();
                    }
                    // Passing null still matters: it unregisters the previous observable in slot 0
                    // so a replaced model stops causing rebinds.
                    updateRegistration(0, viewModelOptionHasSelection);


                    if (viewModelOptionHasSelection != null) {
                        // read viewModel.optionHasSelection.get()
                        viewModelOptionHasSelectionAndroidxDatabindingViewDataBindingGetFromObservableBoolean = viewModelOptionHasSelection.get();
                    }
            }
            // getTitle is a plain value, so it is re-read only on a new model or a full refresh
            // (0x30), not when the model changes internally.
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // A null model or observable keeps viewModelOptionIsEnabledGet false, so the row ends
            // up disabled and faded to 0.5f.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIsEnabled
                        viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                    }
                    updateRegistration(1, viewModelOptionIsEnabled);


                    if (viewModelOptionIsEnabled != null) {
                        // read viewModel.optionIsEnabled.get()
                        viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
                    viewModelOptionIsEnabledAndroidxDatabindingViewDataBindingFloatViewAlpha1 = ((viewModelOptionIsEnabledGet) ? (1.0f) : (0.5f));
                    // read viewModel.optionIsEnabled.get() ? 1.0f : .5f
                    viewModelOptionIsEnabledViewAlpha50F1 = ((viewModelOptionIsEnabledGet) ? (1.0f) : (.5f));
                    // read viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
                    viewModelOptionIsEnabledViewAlpha1AndroidxDatabindingViewDataBindingFloatViewAlpha0 = ((viewModelOptionIsEnabledGet) ? (1.0f) : (0.5f));
            }
            // Without a model or observable the detail stays null and setText receives null.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentOptionDetail
                        viewModelPaymentOptionDetailAndroidxDatabindingViewDataBindingGetFromObservableValue = viewModel.getPaymentOptionDetail();
                    }
                    updateRegistration(2, viewModelPaymentOptionDetailAndroidxDatabindingViewDataBindingGetFromObservableValue);


                    if (viewModelPaymentOptionDetailAndroidxDatabindingViewDataBindingGetFromObservableValue != null) {
                        // read viewModel.paymentOptionDetail.get()
                        viewModelPaymentOptionDetail = viewModelPaymentOptionDetailAndroidxDatabindingViewDataBindingGetFromObservableValue.get();
                    }
            }
            // Slot 3 registration; a missing observable leaves the radio button unchecked.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIsSelected
                        viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                    }
                    updateRegistration(3, viewModelOptionIsSelected);


                    if (viewModelOptionIsSelected != null) {
                        // read viewModel.optionIsSelected.get()
                        viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Skipped unless the detail, the model or everything is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.available, viewModelPaymentOptionDetail);
        }
        // Example: enabled gives 1.0f for the available text, icon and title; disabled or missing
        // gives 0.5f for all three.
        if ((dirtyFlags & 0x32L) != 0) {

            // setAlpha is only available from API 11; below that only the enabled state is
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.available.setAlpha(viewModelOptionIsEnabledAndroidxDatabindingViewDataBindingFloatViewAlpha1);
                this.icon.setAlpha(viewModelOptionIsEnabledViewAlpha1AndroidxDatabindingViewDataBindingFloatViewAlpha0);
                this.title.setAlpha(viewModelOptionIsEnabledViewAlpha50F1);
            }
            // Shares the flag value with the alphas, keeping the enabled state and fade in step.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        // The listener is fixed, so it is set only when the full-refresh bit 0x20 is present.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Checked state from optionIsSelected; false without a model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Radio button visibility from optionHasSelection; false is passed when no model or
            // observable exists.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelectionAndroidxDatabindingViewDataBindingGetFromObservableBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Title text; null when no model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only one callback (id 1) exists, so sourceId is ignored; a tap while no model is set is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.select();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionHasSelection
        flag 1 (0x2L): viewModel.optionIsEnabled
        flag 2 (0x4L): viewModel.paymentOptionDetail
        flag 3 (0x8L): viewModel.optionIsSelected
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.optionIsEnabled.get()
        flag 7 (0x80L): viewModel.optionIsEnabled.get()
    flag mapping end*/
}
