/*
 * Concrete binding for the concession popup layout, which has no variables and no observed fields.
 * Construction collects the layout's views into an array with ViewDataBinding.mapBindings and
 * passes the root to the base class. It then clears the root's tag and marks everything dirty.
 * mDirtyFlags is the only state and is read and written while synchronized on this. invalidateAll
 * sets it, executeBindings resets it to zero, and hasPendingBindings reports whether it is
 * non-zero.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import androidx.databinding.DataBindingComponent;

public class ActivityConcessionPopupBindingImpl extends ActivityConcessionPopupBinding {

    /**
     * Both are null because the layout has no included layouts and no child views looked up by id.
     * The root is the only mapped view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so a pass counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityConcessionPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 1 sizes the bindings array to hold just the root, in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            1,
            sIncludes,
            sViewsWithIds
        ));
    }

    public ActivityConcessionPopupBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        super(
            bindingComponent,
            root,
            0,
            (WindowInsetsRelativeLayout) bindings[0]
        );

        // Clears the root's plain tag; setRootTag then records this binding on root so it can be
        // found from the view.
        this.content.setTag(null);

        setRootTag(root);

        // Leaves a pending pass, so the first frame runs executeBindings once.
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
            // Non-zero from construction or invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means an invalidateAll that runs after this
        // block leaves a fresh flag for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
