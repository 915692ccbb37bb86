/*
 * Binds one payment-option row to an ILoyaltyGiftCardPaymentOptionViewModel: the title and detail
 * texts, the radio button's checked state and visibility, the container's enabled state and a
 * half-opacity fade. Setting the model, or a change from any of its four observables, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the
 * object lock, re-reads only the values whose masks match, moves the observable registrations to
 * the current objects and writes the results to the views. A tap on the inner container reaches
 * _internalCallbackOnClick through mCallback36, which calls select() on the model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;

/**
 * Implements OnClickListener.Listener so that the single click callback built in the constructor
 * routes back into this binding.
 */
public class ListItemPaymentLoyaltyGiftCardBindingImpl extends ListItemPaymentLoyaltyGiftCardBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so mapBindings gets null for includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions, here the two guidelines, are placed in slots 6 and 7
     * of the 8-slot bindings array; slots 0 to 5 are found through their binding tags.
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
     * The outermost FrameLayout of the row (slot 0); only its tag is cleared and nothing is bound
     * to it.
     */
    public final android.widget.FrameLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback36;

    /**
     * Maps the inflated tree into an 8-element array (six tagged views plus two guidelines) and
     * passes it to the main constructor.
     */
    public ListItemPaymentLoyaltyGiftCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemPaymentLoyaltyGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that updateRegistration fills in executeBindings: 0
        // optionHasSelection, 1 optionIsEnabled, 2 paymentOptionDetail, 3 optionIsSelected. The
        // casts follow slot numbers, which is why guidelineEnd comes from 7 and guidelineStart
        // from 6.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags have served their purpose once the views are mapped, so they are
        // cleared; setRootTag then marks the root so this binding can be found from it.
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
        mCallback36 = new OnClickListener(this, 1);
        // Runs last because the first full pass attaches mCallback36 to the container, so the
        // callback must already exist.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20; because every read mask in executeBindings contains 0x20, that
     * one bit makes the next pass refresh every view and reattach the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings; read under the same lock that the setters use.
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
     * Only variable id 30, the same id reported by notifyPropertyChanged for the view model, is
     * accepted; any other id changes nothing and returns false. A value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of every read mask, so the next pass re-reads the title and all four
     * observables from the new model and moves each registration. A null model is allowed: the
     * pass then unregisters all slots and writes defaults.
     */
    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration (0 to 3); the result tells the
     * framework whether a rebind is needed, and unknown slots give false.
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
     * Reacts only to fieldId 0, the id an ObservableBoolean reports for a whole-value change; bit
     * 0x1 limits the next pass to re-reading this flag and resetting the radio button's
     * visibility.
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
     * Bit 0x2 recomputes the three alpha values and the container's enabled state.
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
     * Bit 0x4 re-reads the detail string shown in the available text view.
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
     * Bit 0x8 re-reads the radio button's checked state.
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
        // Copying and zeroing the flags under the lock means a change arriving during the pass
        // sets a fresh bit and leads to another pass instead of being lost.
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
        // The model is read once into a local, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // 0x3f covers bits 0 to 5, every bit that a setter or field change can set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the field bit 0x1 plus the model bit 0x10 and the full-refresh bit 0x20;
            // each mask below follows this pattern with its own low bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionHasSelection
                        viewModelOptionHasSelection = viewModel.getOptionHasSelection();
                    }
                    // Called even with null: registering null in slot 0 drops the listener on the
                    // previous model's observable, so an old model can no longer trigger rebinds
                    // here.
                    updateRegistration(0, viewModelOptionHasSelection);


                    if (viewModelOptionHasSelection != null) {
                        // read viewModel.optionHasSelection.get()
                        viewModelOptionHasSelectionAndroidxDatabindingViewDataBindingGetFromObservableBoolean = viewModelOptionHasSelection.get();
                    }
            }
            // The title has no observable, so only a new model or a full refresh (0x30) re-reads
            // it; a title change inside the same model stays unseen until one of those.
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // With a null model or observable, viewModelOptionIsEnabledGet stays false, which
            // leaves the row disabled and all three alphas at 0.5f.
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
            // A null model or observable leaves the detail null, and that null is what setText
            // receives.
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
            // Slot 3; a missing observable leaves the radio button unchecked.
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

            // Writes only when the detail, the model or everything was marked dirty, so an
            // unrelated change leaves the text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.available, viewModelPaymentOptionDetail);
        }
        // Example: optionIsEnabled true gives alpha 1.0f on the available text, icon and title;
        // false or missing gives 0.5f, so they show at half opacity.
        if ((dirtyFlags & 0x32L) != 0) {

            // View.setAlpha exists only from API 11, so older builds skip the fade but still get
            // the enabled state below.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.available.setAlpha(viewModelOptionIsEnabledAndroidxDatabindingViewDataBindingFloatViewAlpha1);
                this.icon.setAlpha(viewModelOptionIsEnabledViewAlpha1AndroidxDatabindingViewDataBindingFloatViewAlpha0);
                this.title.setAlpha(viewModelOptionIsEnabledViewAlpha50F1);
            }
            // Uses the same flag value that produced the alphas, so fade and enabled state cannot
            // disagree within one pass.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        // The listener never changes, so it is attached only on a full refresh (0x20) and not on
        // model or field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Follows optionIsSelected; false when the model or its observable is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The radio button's visibility follows optionHasSelection, passed as false when the
            // model or observable is null.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelectionAndroidxDatabindingViewDataBindingGetFromObservableBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Null when no model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because this row has one callback (id 1); a tap while no model
        // is set does nothing.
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
