/*
 * Concrete binding for the edit customer detail layout. It maps the root coordinator and three
 * id-tagged child views into one array and passes each to the base class by slot. The layout has
 * no variables or observed fields, so the only state is mDirtyFlags, guarded by synchronizing on
 * this. invalidateAll marks it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class ActivityEditCustomerDetailBindingImpl extends ActivityEditCustomerDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, the view with id appbar is stored at bindings[1], which the constructor
        // casts to AppBarLayout.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    /**
     * All bits set until invalidateAll lowers the value to 1 during construction.
     */
    public long mDirtyFlags = -1L;

    public ActivityEditCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            sIncludes, sViewsWithIds)
        );
    }

    public ActivityEditCustomerDetailBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // Slot 0, the root CoordinatorLayout, goes into the coordinator parameter; slots 1 to 3
        // follow the ids in sViewsWithIds.
        super(
            bindingComponent,
            root,
            0,
            (AppBarLayout) bindings[1],
            (FrameLayout) bindings[3],
            (CoordinatorLayout) bindings[0],
            (Toolbar) bindings[2]
        );
        // Only the root's tag is cleared, before setRootTag stores this binding on it.
        this.coordinator.setTag(null);

        setRootTag(root);

        // Ensures the first frame runs one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings resets the flags.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
