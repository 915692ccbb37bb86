/*
 * Feeds four ObservableField<CharSequence> values of an OrderTotalViewModel (label, total points,
 * description and total price) into the included layout_total binding. Each field has its own
 * observer slot and dirty bit: slot 0 with 0x1, slot 1 with 0x2, slot 3 with 0x8 and slot 4 with
 * 0x10. A new view model sets 0x20 and a full refresh sets 0x40. executeBindings re-reads only the
 * fields whose masks match, moves each field's listener to the current field, calls the matching
 * setter on the included binding and then executes it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.OrderTotalViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class LayoutOrderTotalBindingImpl extends LayoutOrderTotalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The FrameLayout root at index 0 includes layout_total, whose binding is stored at index
        // 1.
        sIncludes.setIncludes(0, new String[] {"layout_total"}, new int[] {1}, new int[] {R.layout.layout_total});
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    public LayoutOrderTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutOrderTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots: 0 for the label, 1 for total points, 2 for the included binding, 3
        // for the description and 4 for the total price.
        super(bindingComponent, root, 5
            , (LayoutTotalBinding) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        // The included binding is refreshed as well, so it rewrites its own views.
        layoutTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (layoutTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((OrderTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OrderTotalViewModel ViewModel) {
        // Only the four fields are observed, not the view model itself; bit 0x20 sits in every
        // field mask, so all four fields are re-read from the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField viewModelLabel = null;
        CharSequence viewModelLabelGet = null;
        androidx.databinding.ObservableField viewModelDescription = null;
        CharSequence viewModelDescriptionGet = null;
        OrderTotalViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField viewModelTotalPoints = null;
        CharSequence viewModelTotalPointsGet = null;
        androidx.databinding.ObservableField viewModelTotalPrice = null;
        CharSequence viewModelTotalPriceGet = null;

        // 0x7b covers the four field bits plus 0x20 and 0x40.
        if ((dirtyFlags & 0x7bL) != 0) {
            // 0x61 is 0x40, 0x20 and the label bit 0x1. If only the total price field fires,
            // dirtyFlags is 0x10 and 0x10 & 0x61 is 0, so the label is neither re-read nor
            // rewritten; only the 0x70 branch runs and calls setAmount.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    // Moves slot 0 onto the current label field, so a later set on it returns as
                    // local field 0; a null field removes the listener.
                    updateRegistration(0, viewModelLabel);


                    // A null view model or a null field passes null on to setLabel.
                    if (viewModelLabel != null) {
                        // read viewModel.label.get()
                        viewModelLabelGet = (CharSequence) viewModelLabel.get();
                    }
            }
            // 0x62 is the full-refresh and new-view-model bits plus the points bit 0x2.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalPoints
                        viewModelTotalPoints = viewModel.getTotalPoints();
                    }
                    updateRegistration(1, viewModelTotalPoints);


                    if (viewModelTotalPoints != null) {
                        // read viewModel.totalPoints.get()
                        viewModelTotalPointsGet = (CharSequence) viewModelTotalPoints.get();
                    }
            }
            // 0x68 adds the description bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = (CharSequence) viewModelDescription.get();
                    }
            }
            // 0x70 adds the total price bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalPrice
                        viewModelTotalPrice = viewModel.getTotalPrice();
                    }
                    updateRegistration(4, viewModelTotalPrice);


                    if (viewModelTotalPrice != null) {
                        // read viewModel.totalPrice.get()
                        viewModelTotalPriceGet = (CharSequence) viewModelTotalPrice.get();
                    }
            }
        }
        // Each setter fires only for its own field bit, a new view model or a full refresh,
        // matching the mask under which its value was read.
        if ((dirtyFlags & 0x70L) != 0) {
            this.layoutTotal.setAmount(viewModelTotalPriceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.layoutTotal.setDescription(viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.layoutTotal.setLabel(viewModelLabelGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.layoutTotal.setPoints(viewModelTotalPointsGet);
        }
        // Runs the included binding now, so the four values are on screen when this pass ends.
        executeBindingsOn(layoutTotal);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch follows the observer slot numbers used in updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalPoints((ObservableField<CharSequence>) object, fieldId);
            case 2 :
                return onChangeLayoutTotal((LayoutTotalBinding) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((ObservableField<CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalPrice((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<CharSequence> ViewModelLabel, int fieldId) {
        switch (fieldId) {
            // An ObservableField reports set() with field id 0; bit 0x1 marks only the label for
            // re-reading.
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalPoints(ObservableField<CharSequence> ViewModelTotalPoints, int fieldId) {
        switch (fieldId) {
            // Same pattern: bit 0x2 re-reads only the total points.
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutTotal(LayoutTotalBinding LayoutTotal, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<CharSequence> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                // Bit 0x8 re-reads only the description.
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalPrice(ObservableField<CharSequence> ViewModelTotalPrice, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                // Bit 0x10 re-reads only the total price, which feeds setAmount.
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
