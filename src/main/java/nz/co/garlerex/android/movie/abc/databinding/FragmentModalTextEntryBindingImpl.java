/*
 * Concrete binding for the modal text entry layout; it holds no variables and only drives the
 * included keyboard_top binding. The constructor maps the root into slot 0 and the include into
 * slot 1, then invalidateAll schedules the first pass. mDirtyFlags records pending work under a
 * lock on this: a change reported by keyboardTop sets bit 0x1, and executeBindings clears the
 * flags before running the nested binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class FragmentModalTextEntryBindingImpl extends FragmentModalTextEntryBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the include lives inside the view at slot 0 and its binding fills slot 1,
        // inflated from keyboard_top.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"keyboard_top"},
            new int[] {1},
            new int[] {R.layout.keyboard_top});
        // No view is looked up by id, so there is no id table.
        sViewsWithIds = null;
    }

    public FragmentModalTextEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentModalTextEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, localFieldId 0, is reserved for keyboardTop in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (nz.co.garlerex.android.movie.abc.databinding.KeyboardTopBinding) bindings[1]
            );
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 has no source field and only forces a full pass; the included binding is
            // invalidated separately below.
            mDirtyFlags = 0x2L;
        }
        keyboardTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding counts as pending here too.
        if (keyboardTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        keyboardTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardTop((nz.co.garlerex.android.movie.abc.databinding.KeyboardTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboardTop(nz.co.garlerex.android.movie.abc.databinding.KeyboardTopBinding KeyboardTop, int fieldId) {
        // Only fieldId 0 sets the dirty bit; any other id is ignored and reported false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so bits set while the pass runs are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(keyboardTop);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyboardTop
        flag 1 (0x2L): null
    flag mapping end*/
}
