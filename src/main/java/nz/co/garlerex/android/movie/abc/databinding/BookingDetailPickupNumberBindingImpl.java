/*
 * Sets the pickup number text from a PickupViewModel whenever a new model is assigned or all
 * bindings are invalidated. The number comes from a plain getter, not an observable, so there are
 * no field listeners and onFieldChange always returns false. A changed number shows only after
 * setViewModel or invalidateAll is called again. Bit 0x1 marks a new model and 0x2 a full
 * invalidation; executeBindings clears both under the lock and rewrites the text when either is
 * set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailPickupNumberBindingImpl extends BookingDetailPickupNumberBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public BookingDetailPickupNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so both views are found by binding tags; 2 is the bindings array
        // size, with the root layout at 0 and the number at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BookingDetailPickupNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout) bindings[0]
            );
        this.bookingPickupNumber.setTag(null);
        this.bookingPickupNumberLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit with 0x2; mask 0x3 covers both bits, so no pending
                // work is lost.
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
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel viewModel = mViewModel;
        // viewModel.pickUpNumber
        java.lang.String ViewModelPickUpNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {





                // With a null model the number stays null and the text view is cleared.
                if (viewModel != null) {
                    // read viewModel.pickUpNumber
                    ViewModelPickUpNumber = viewModel.getPickUpNumber();
                }
        }

        // For example, setViewModel sets 0x1; 0x1 & 0x3 is nonzero, so the text is rewritten. With
        // flags at 0, nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bookingPickupNumber, ViewModelPickUpNumber);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
