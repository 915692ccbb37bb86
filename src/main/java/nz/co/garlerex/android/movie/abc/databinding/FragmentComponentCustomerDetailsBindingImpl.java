/*
 * Builds the binding object for a customer details form layout. mapBindings walks the root view
 * and fills a five-slot array, with the root in slot 0 and each view whose resource ID is listed
 * in sViewsWithIds at its registered slot. The second constructor casts each slot to its view
 * type, passes the views to the superclass, and then marks the binding dirty. No variables or
 * observable fields are bound, so a binding pass only clears the dirty flag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentCustomerDetailsBindingImpl extends FragmentComponentCustomerDetailsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The number given with each ID is that view's index in the array mapBindings returns. The
        // constructor reads the same indices, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_component_customer_details_first_name_edit, 1);
        sViewsWithIds.put(R.id.fragment_component_customer_details_last_name_edit, 2);
        sViewsWithIds.put(R.id.fragment_component_customer_details_email_edit, 3);
        sViewsWithIds.put(R.id.fragment_component_customer_details_phone_edit, 4);
    }

    public FragmentComponentCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is one slot for the root plus the four registered IDs. An index of 5 or more
        // in sViewsWithIds would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentComponentCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. The arguments follow
        // the superclass parameter order, not the slot numbers: slot 3, the email view, is passed
        // before slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationAutoCompleteTextView) bindings[3]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[1]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[2]
            , (nz.co.garlerex.android.movie.abc.ui.views.NoSelectionValidationEditText) bindings[4]
            );
        this.customerDetailsFormContainer.setTag(null);
        // The root's own tag is cleared first, and then setRootTag records this binding on the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables. Setting it and calling
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        // Accepts any variableId and reports it as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock as invalidateAll, so a concurrent
            // invalidation is either seen here or left set for the next pass. Nothing else is done
            // with them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
