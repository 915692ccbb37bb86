/*
 * Binds a selectable radio row to an IRadioSelectionRowViewModel. The radio button's check state
 * follows the view model's selected ObservableBoolean, its enabled state follows the enabled
 * ObservableBoolean, and the view model is also handed to an included selection_detail binding.
 * Setters and observable changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, updates only the views whose inputs changed, and
 * then runs the included binding. Taps on the row container and on the radio button both arrive
 * through _internalCallbackOnClick and end in the view model's onTap.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class SelectionRadioRowBindingImpl extends SelectionRadioRowBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. The LinearLayout at slot 1 contains the selection_detail
        // layout, which is captured at slot 3, and the divider found by id fills slot 4, while
        // slots 0 to 2 are the tagged views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"selection_detail"}, 
            new int[] {3}, 
            new int[] {R.layout.selection_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_row_item_bottom_divider, 4);
    }
    // views
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.RadioButton mboundView2;
    public final android.view.View.OnClickListener mCallback34;
    public final android.view.View.OnClickListener mCallback35;

    public SelectionRadioRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills the five-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectionRadioRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved, matching the ids 0 to 2 that onFieldChange
        // handles.
        super(bindingComponent, root, 3
            , (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        mCallback35 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, so the first executeBindings applies every binding,
        // listeners included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all pending bits with 0x10 alone. Every mask in executeBindings
                // includes 0x10, so this one bit forces a full pass, and the included layout is
                // invalidated as well.
                mDirtyFlags = 0x10L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or the included detail layout still
            // has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 is the only variable accepted here. Any other id returns false, telling the caller
        // that the variable does not belong to this layout.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model itself as changed, and the 0x18, 0x1a and 0x1c masks in
            // executeBindings all react to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 1 is selected and 2
        // is enabled. Each change just sets a dirty bit and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding DetailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelEnabled = false;
        nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
        // This stays false when the view model or its selected observable is null, so in that case
        // the radio button is shown unchecked.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = false;
        androidx.databinding.ObservableBoolean viewModelEnabled1 = null;

        if ((dirtyFlags & 0x1eL) != 0) {

                // 0x1a covers selected, the view model, or a full invalidate. For example, after
                // setViewModel alone (0x8) both this branch and the enabled branch run, while a
                // change to enabled alone (0x4) skips this one.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        // Registration runs even when the value is null, which drops any observer
                        // still attached to a previously bound observable.
                        updateRegistration(1, viewModelSelected);

                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = viewModelSelected.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled1 = viewModel.getEnabled();
                        }
                        // The same pattern applies to enabled. A null observable leaves
                        // viewModelEnabled false, and that value is passed to Bindings.setEnabled.
                        updateRegistration(2, viewModelEnabled1);

                        if (viewModelEnabled1 != null) {
                            // read viewModel.enabled.get()
                            viewModelEnabled = viewModelEnabled1.get();
                        }
                }
        }
        // 0x18 covers a new view model or a full invalidate, and the included detail binding
        // receives the same instance, including null.
        if ((dirtyFlags & 0x18L) != 0) {

            this.detailLayout.setViewModel(viewModel);
        }
        // The click listeners depend only on the full-invalidate bit, so they are attached once
        // after construction or after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback34);
            this.mboundView2.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelSelected);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView2, viewModelEnabled);
        }
        // The included binding runs last so the view model handed to it above is applied in this
        // same pass.
        executeBindingsOn(detailLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTap();
                }
                break;
            }
            case 2: {
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTap();
                }
                break;
            }
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLayout
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
