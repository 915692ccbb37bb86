/*
 * Binds the delivery-seats layout to an IConcessionDeliveryViewModel. Setting the model, directly
 * or through variable id 30, ORs in dirty bit 0x1, while invalidateAll overwrites the flags with
 * 0x2. When bindings execute, either bit causes the model's delivery-seats controller and
 * delivery-available flag to be read. The controller goes to the inner layout and the flag to the
 * root, each through a Bindings helper. mDirtyFlags is read and cleared under the object's lock,
 * so bits set between executions accumulate until the next one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionDeliveryViewModel;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentConcessionDeliverySeatsBindingImpl extends FragmentComponentConcessionDeliverySeatsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_row_item_bottom_divider, 2);
        sViewsWithIds.put(R.id.list_concession_package_section_header_description, 3);
    }

    // views
    public final android.widget.LinearLayout mboundView0;

    public FragmentComponentConcessionDeliverySeatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentComponentConcessionDeliverySeatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the parent's parameter order: the inner LinearLayout is slot 1, the
        // header description slot 3 and the divider slot 2, matching sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Slots 0 and 1 are absent from sViewsWithIds; their view tags are cleared once the array
        // is built.
        this.fragmentComponentConcessionDeliverySeatsLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and stores nothing, while a value that is not an IConcessionDeliveryViewModel
        // throws ClassCastException.
        if (30 == variableId) {
            setViewModel((IConcessionDeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IConcessionDeliveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDeliveryAvailable = false;
        nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionDeliveryViewModel viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.feature.concessions.delivery.DeliverySeatsController viewModelDeliverySeatsController = null;

        // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the model is
        // read. With a null model, the defaults false and null are what get passed on below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deliveryAvailable
                    viewModelDeliveryAvailable = viewModel.getDeliveryAvailable();
                    // read viewModel.deliverySeatsController
                    viewModelDeliverySeatsController = viewModel.getDeliverySeatsController();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setDeliverySeatsController(this.fragmentComponentConcessionDeliverySeatsLayout, viewModelDeliverySeatsController);
            Bindings.bindVisibility(this.mboundView0, viewModelDeliveryAvailable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
