/*
 * Binds a saved-card payment option view model to one list row: title and detail text, an icon's
 * image resource and tint, a radio button's checked state and visibility, and a click on the inner
 * ConstraintLayout that calls select() on the model. Each observable the model exposes is
 * registered under a local field id from 0 to 4. A change to one of them sets its own bit in
 * mDirtyFlags through onFieldChange, while setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose mask shares a set bit, re-reading each observable it touches.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Also acts as the listener behind the row's click callback, so clicks arrive in
 * _internalCallbackOnClick.
 */
public class ListItemPaymentSavedCardBindingImpl extends ListItemPaymentSavedCardBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so there are no nested bindings to map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two guidelines slots 6 and 7 in the bindings array, found by view id; no values
     * are bound to them later.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
    }
    // views
    public final android.widget.FrameLayout mboundView0;
    /**
     * The row's inner container, which is the view that receives the click listener.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    public final android.view.View.OnClickListener mCallback56;

    /**
     * Eight slots, indexes 0 to 7, for the views the second constructor casts out of the array.
     */
    public ListItemPaymentSavedCardBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemPaymentSavedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching ids 0 to 4 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each bound view once it has been placed in the bindings array.
        this.detail.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        // Marks the binding fully dirty so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them in; 0x40 alone is part of every mask, so every
     * view is still refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * With no included layouts, only this binding's own flags can be pending.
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
     * Variable id 30 is the view model, the same id setViewModel reports through
     * notifyPropertyChanged; any other id returns false so the caller knows it was not taken. An
     * object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every read mask, so the next pass re-reads every observable from the new
     * model and moves each registration to it. A null model leaves the title and detail null, both
     * flags false, and the image and tint 0.
     */
    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument given to updateRegistration in executeBindings; returning
     * true means a dirty bit was set and a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionHasSelection((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentOptionImageResId((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBrandTintColor((ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPaymentOptionDetail((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id ObservableBoolean and ObservableField send on set(), marks the row
     * dirty; other ids are ignored and return false. The four methods below follow the same rule,
     * each with its own bit.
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
     * Bit 0x2 drives only the icon's image resource.
     */
    private boolean onChangeViewModelPaymentOptionImageResId(ObservableField<java.lang.Integer> ViewModelPaymentOptionImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the icon's tint alone, so a colour change does not reload the image.
     */
    private boolean onChangeViewModelBrandTintColor(ObservableField<java.lang.Integer> ViewModelBrandTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the detail text.
     */
    private boolean onChangeViewModelPaymentOptionDetail(ObservableField<java.lang.String> ViewModelPaymentOptionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the radio button's checked state.
     */
    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: optionIsSelected changes, onFieldChange(4) sets 0x10, and the next pass sees
     * dirtyFlags 0x10. Only the 0x70 block reads the value and only setChecked runs, so the text,
     * the icon and the click listener are left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet = 0;
        boolean viewModelOptionHasSelectionGet = false;
        ObservableField<java.lang.Integer> viewModelPaymentOptionImageResId = null;
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel viewModel = mViewModel;
        ObservableBoolean viewModelOptionHasSelection = null;
        ObservableField<java.lang.String> viewModelPaymentOptionDetail = null;
        java.lang.Integer viewModelBrandTintColorGet = null;
        ObservableBoolean viewModelOptionIsSelected = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelOptionIsSelectedGet = false;
        ObservableField<java.lang.Integer> viewModelBrandTintColor = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet1 = null;
        java.lang.String viewModelPaymentOptionDetailGet = null;

        // 0x7f covers all seven bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.optionHasSelection
                            viewModelOptionHasSelection = viewModel.getOptionHasSelection();
                        }
                        // Points local field 0 at the current observable, or drops the
                        // registration when the model or its getter gives null, so changes to the
                        // old object are no longer heard.
                        updateRegistration(0, viewModelOptionHasSelection);
                        if (viewModelOptionHasSelection != null) {
                            // read viewModel.optionHasSelection.get()
                            viewModelOptionHasSelectionGet = viewModelOptionHasSelection.get();
                        }
                }
                // The title is a plain String and not an observable, so it is re-read only when
                // the model itself changes or everything is invalidated.
                if ((dirtyFlags & 0x60L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.paymentOptionImageResId
                            viewModelPaymentOptionImageResId = viewModel.getPaymentOptionImageResId();
                        }
                        updateRegistration(1, viewModelPaymentOptionImageResId);
                        if (viewModelPaymentOptionImageResId != null) {
                            // read viewModel.paymentOptionImageResId.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet1 = viewModelPaymentOptionImageResId.get();
                        }
                        // A null resource id unboxes to 0 here instead of throwing.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet1);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.brandTintColor
                            viewModelBrandTintColor = viewModel.getBrandTintColor();
                        }
                        updateRegistration(2, viewModelBrandTintColor);
                        if (viewModelBrandTintColor != null) {
                            // read viewModel.brandTintColor.get()
                            viewModelBrandTintColorGet = viewModelBrandTintColor.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.paymentOptionDetail
                            viewModelPaymentOptionDetail = viewModel.getPaymentOptionDetail();
                        }
                        updateRegistration(3, viewModelPaymentOptionDetail);
                        if (viewModelPaymentOptionDetail != null) {
                            // read viewModel.paymentOptionDetail.get()
                            viewModelPaymentOptionDetailGet = viewModelPaymentOptionDetail.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.optionIsSelected
                            viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                        }
                        updateRegistration(4, viewModelOptionIsSelected);
                        if (viewModelOptionIsSelected != null) {
                            // read viewModel.optionIsSelected.get()
                            viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.detail, viewModelPaymentOptionDetailGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.icon.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentOptionImageResIdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null colour unboxes to 0 before ColorStateList.valueOf wraps it, so a tint is
            // still applied when the model gives no colour.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTintCompat(this.icon, android.content.res.ColorStateList.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBrandTintColorGet)));
        }
        // mCallback56 never changes, so it only needs attaching after a full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Visibility follows optionHasSelection, while the checked state above follows
            // optionIsSelected; each is refreshed by its own bit.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelectionGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The saved-card model is used through IPaymentOptionViewModel here. A click while no
        // model is set does nothing.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.select();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionHasSelection
        flag 1 (0x2L): viewModel.paymentOptionImageResId
        flag 2 (0x4L): viewModel.brandTintColor
        flag 3 (0x8L): viewModel.paymentOptionDetail
        flag 4 (0x10L): viewModel.optionIsSelected
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
