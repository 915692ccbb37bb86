/*
 * Concrete binding for the concession checkbox row. It owns an included selection_detail binding
 * and forwards its lifecycle events to that binding: invalidation, pending checks, lifecycle owner
 * and execution. The constructor maps five slots, passes the checkbox, the included binding and
 * the divider to the parent with one observed field, keeps the FrameLayout root and the inner
 * LinearLayout, and requests a first rebind. A change reported by the included binding sets dirty
 * bit 0x1L. executeBindings then clears the bits and runs the included binding's bindings in the
 * same pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

public class ConcessionCheckboxRowBindingImpl extends ConcessionCheckboxRowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all. The view in slot 1, the LinearLayout, contains an include tagged
        // selection_detail whose binding fills slot 2 and is built from R.layout.selection_detail.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] { "selection_detail" },
            new int[] { 2 },
            new int[] { R.layout.selection_detail });
        sViewsWithIds = new SparseIntArray();
        // The checkbox takes slot 3 and the divider slot 4. Slots 0 to 2 are the root, the
        // LinearLayout and the include.
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ConcessionCheckboxRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ConcessionCheckboxRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed field count. Local field 0 is the included binding, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container views have no parent fields, so they are held here and their tags are
        // cleared after capture.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L stands for all values. The included binding is also invalidated, so both
                // redraw fully on the next pass.
                mDirtyFlags = 0x2L;
        }
        concessionSelectionInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with clean bits still reports pending work while its included binding has any.
        if (concessionSelectionInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle as the
        // row.
        concessionSelectionInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled. Any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeConcessionSelectionInformation((nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConcessionSelectionInformation(nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding ConcessionSelectionInformation, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the included binding dirty through bit 0x1L and returns true, so a
            // rebind follows. Other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now instead of in a separate pass.
        executeBindingsOn(concessionSelectionInformation);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): concessionSelectionInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
