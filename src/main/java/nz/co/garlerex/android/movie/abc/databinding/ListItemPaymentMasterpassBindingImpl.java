/*
 * Binds one payment-option list row to an IMasterpassPaymentOptionViewModel. The row shows a
 * title, and a radio button whose checked state and visibility follow observable booleans. The
 * icon and title drop to half alpha when the option is disabled. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, re-reads just the affected view-model values, re-registers observers and pushes the
 * values into the views. A click on the inner LinearLayout goes through mCallback83 to
 * _internalCallbackOnClick, which calls select() on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemPaymentMasterpassBindingImpl extends ListItemPaymentMasterpassBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds views only by their binding tags, with no included
     * layouts and no extra id-only views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final FrameLayout mboundView0;
    public final LinearLayout mboundView1;
    /**
     * Created once in the constructor with source id 1 and forwarded to _internalCallbackOnClick;
     * executeBindings attaches it only when the invalidate-all bit 0x10 is set.
     */
    public final android.view.View.OnClickListener mCallback83;

    public ListItemPaymentMasterpassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 5 views indexed by tag; the casts in the next constructor show slot
        // 0 is the FrameLayout root, 1 the LinearLayout, 2 the icon, 3 the title and 4 the radio
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListItemPaymentMasterpassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watchable observables: local field ids 0, 1 and 2 for
        // optionHasSelection, optionIsEnabled and optionIsSelected, matching onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback83 = new OnClickListener(this, 1);
        // The first executeBindings then attaches the click listener and reads every view-model
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x10; every mask tested in executeBindings
            // (0x19, 0x18, 0x1a, 0x1c, 0x10) includes 0x10, so all views refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the only id this binding accepts; any other id returns false so the caller knows
        // the variable was not taken.
        if (30 == variableId) {
            // A value of another type fails the cast with ClassCastException; null passes and
            // clears the view model.
            setViewModel((IMasterpassPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IMasterpassPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of masks 0x19, 0x18, 0x1a and 0x1c, so a new view model re-reads every
            // value but does not re-attach the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // tells the library a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionHasSelection((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOptionHasSelection(ObservableBoolean ViewModelOptionHasSelection, int fieldId) {
        // fieldId 0 is what ObservableBoolean reports when its value changes; bit 0x1 then
        // re-reads optionHasSelection and the radio button's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // Bit 0x2 re-reads optionIsEnabled, the alpha and the enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        // Bit 0x4 re-reads optionIsSelected and the radio button's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOptionHasSelection = false;
        java.lang.String viewModelTitle = null;
        float viewModelOptionIsEnabledViewAlpha = 0;
        boolean viewModelOptionIsEnabledGet = false;
        boolean viewModelOptionIsSelectedGet = false;
        IPaymentOptionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        androidx.databinding.ObservableBoolean viewModelOptionHasSelectionViewModelVisibilityBit = null;
        androidx.databinding.ObservableBoolean viewModelOptionIsSelected = null;

        // 0x1f covers bits 0 to 4.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is optionHasSelection (0x1), viewModel (0x8) or invalidate all (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.optionHasSelection
                        viewModelOptionHasSelectionViewModelVisibilityBit = viewModel.getOptionHasSelection();
                    }
                    // Called even with null, so a removed view model drops the old observable's
                    // listener.
                    updateRegistration(0, viewModelOptionHasSelectionViewModelVisibilityBit);


                if (viewModelOptionHasSelectionViewModelVisibilityBit != null) {
                    // read ViewModel.optionHasSelection.get()
                    viewModelOptionHasSelection = viewModelOptionHasSelectionViewModelVisibilityBit.get();
                }
            }
            // 0x18 is viewModel or invalidate all only: the title is a plain value, so a title
            // change on the same view model is not picked up.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // 0x1a is optionIsEnabled (0x2), viewModel or invalidate all.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.optionIsEnabled
                        viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                    }
                    updateRegistration(1, viewModelOptionIsEnabled);


                if (viewModelOptionIsEnabled != null) {
                    // read ViewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
                viewModelOptionIsEnabledViewAlpha = (viewModelOptionIsEnabledGet) ? (1.0f) : (0.5f);
            }
            // 0x1c is optionIsSelected (0x4), viewModel or invalidate all.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.optionIsSelected
                        viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                    }
                    updateRegistration(2, viewModelOptionIsSelected);


                if (viewModelOptionIsSelected != null) {
                    // read ViewModel.optionIsSelected.get()
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha needs API 11; below that only the enabled state is applied.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {

                // Example: optionIsEnabled false gives alpha 0.5. A null view model or null
                // observable leaves the default false, so the row is both dimmed and disabled.
                this.icon.setAlpha(viewModelOptionIsEnabledViewAlpha);
                this.title.setAlpha(viewModelOptionIsEnabledViewAlpha);
            }
            // update View with Bindings.setEnabled(viewModelOptionIsEnabledGet)
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidation; a new view model keeps the same listener,
            // which reads mViewModel at click time.
            this.mboundView1.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With a null view model or observable the default false unchecks the button.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // optionHasSelection drives the radio button's visibility; a missing value falls back
            // to false.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelection);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null view model sets a null title.
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        IPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was copied to a local first, so a concurrent setViewModel cannot null it
        // between this check and the call; sourceId is not consulted because only one callback
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A click with no view model does nothing.
            viewModel.select();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionHasSelection
        flag 1 (0x2L): viewModel.optionIsEnabled
        flag 2 (0x4L): viewModel.optionIsSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.optionIsEnabled.get() is false
        flag 6 (0x40L): viewModel.optionIsEnabled.get() is true
    flag mapping end*/
}
