/*
 * Binds a fragment layout whose root FrameLayout holds two included layouts: a selection list,
 * handed to the superclass as deliveryOptionsList, and a badge. The constructor first maps the
 * view tree into an array, then hands the included bindings out of it and finally calls
 * invalidateAll. A dirty bitmask guarded by synchronized(this) records what changed. Invalidation,
 * pending-binding checks, the lifecycle owner and execution are each passed on to both included
 * bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class FragmentConcessionPickupOrDeliverySelectionBindingImpl
        extends FragmentConcessionPickupOrDeliverySelectionBinding {

    /**
     * Sized for three mapped slots. Root view 0 declares two includes, which mapBindings stores at
     * array indices 1 (list) and 2 (badge).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a change reported by the included list and 0x2 a full refresh. It starts at
     * -1, all bits set, until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_selection_list", "layout_badge"}, new int[]{1, 2},
                new int[]{R.layout.layout_selection_list, R.layout.layout_badge});

        // No view outside the includes is looked up by id, so no id table is given.
        sViewsWithIds = null;
    }

    public final FrameLayout mboundView0;

    public final LayoutBadgeBinding mboundView01;

    public FragmentConcessionPickupOrDeliverySelectionBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a three-element array: the root FrameLayout at 0
        // and the two include bindings at 1 and 2.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentConcessionPickupOrDeliverySelectionBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Local field count 1 matches the single local field id, 0, that onFieldChange handles.
        super(bindingComponent, root, 1, (LayoutSelectionListBinding) bindings[1]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView01 = (LayoutBadgeBinding) bindings[2];
        // Registers the badge as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(mboundView01);
        setRootTag(root);
        /* flag mapping
        flag 0 (0x1L): deliveryOptionsList
        flag 1 (0x2L): null
        flag mapping end*/
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is read and written only under this lock, because field-change callbacks
        // can set bits while a binding pass reads them.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full refresh also redraws both included layouts.
        deliveryOptionsList.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this binding or either child has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deliveryOptionsList.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables of its own; every id is answered with true without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        deliveryOptionsList.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeliveryOptionsList((LayoutSelectionListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeliveryOptionsList(LayoutSelectionListBinding DeliveryOptionsList,
                                                int fieldId) {
        // Only field id 0, a change of the whole included binding, marks bit 0x1; other property
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change arriving during execution sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings now, within this pass.
        ViewDataBinding.executeBindingsOn(deliveryOptionsList);
        ViewDataBinding.executeBindingsOn(mboundView01);
    }
}
