/*
 * Binds a collapsing toolbar layout whose one variable, hideShadow, switches the app bar's enabled
 * state. The constructor maps the inflated views into a four-slot array, passes them to the parent
 * binding and schedules a first rebind. setHideShadow stores the value and raises a dirty bit.
 * executeBindings takes and clears the dirty bits under the object's lock and applies the value to
 * the app bar. The dirty bits are read and changed inside synchronized blocks, so a setter and a
 * pending rebind on different threads do not lose a change.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public class CollapsingToolbarLayoutBindingImpl extends CollapsingToolbarLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the toolbar goes to 2 and the toolbar text to
     * 3. Slots 0 and 1, the app bar and the collapsing layout, are filled by mapBindings without
     * an id entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
    }

    public CollapsingToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, indices 0 to 3, which the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CollapsingToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The two views found without ids have their tags cleared once they are captured.
        this.appbar.setTag(null);
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the current hideShadow
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit for all values; executeBindings tests mask 0x3L, so either this
                // bit or the hideShadow bit 0x1L updates the app bar.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id this binding uses for hideShadow, the same one passed to
        // notifyPropertyChanged. Any other id returns false.
        if (31 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
            setHideShadow((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideShadow(boolean HideShadow) {
        this.mHideShadow = HideShadow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        boolean hideShadow = mHideShadow;
        // Example: after setHideShadow(true), dirtyFlags is 0x1L and 0x1 & 0x3 is nonzero, so the
        // app bar is disabled.
        if ((dirtyFlags & 0x3L) != 0) {
            this.appbar.setEnabled(!hideShadow);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideShadow
        flag 1 (0x2L): null
    flag mapping end*/
}
