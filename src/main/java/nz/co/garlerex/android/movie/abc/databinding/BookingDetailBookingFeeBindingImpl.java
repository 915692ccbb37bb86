/*
 * Keeps the booking-fee price text in step with the view model's totalPurchasedFormatted
 * observable. Setters and observable callbacks only OR bits into mDirtyFlags while holding the
 * object lock, then ask for a rebind. executeBindings later copies and clears those bits in one
 * locked step and reads the model outside the lock. Bit 0x1 marks a change in the observed string,
 * 0x2 a new view model and 0x4 a full invalidation, and any one of the three causes the price to
 * be read again and set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class BookingDetailBookingFeeBindingImpl extends BookingDetailBookingFeeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The label has no expression of its own, so it is found by id and stored at index 2 of
        // the three-slot array; slots 0 and 1 hold the bound container and price views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_booking_fee, 2);
    }

    /**
     * Maps the inflated tree into a three-element array, then delegates to the array constructor.
     */
    public BookingDetailBookingFeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BookingDetailBookingFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observable, the formatted total, that
        // executeBindings registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the two bound views once they are mapped; the label was found
        // by id and keeps its tag.
        this.containerBookingFee.setTag(null);
        this.textViewBookingFeePrice.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the price is written even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only the 0x4 bit remains; because executeBindings
                // tests the 0x7 mask, this alone forces a full read.
                mDirtyFlags = 0x4L;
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
        // Only variable id 30 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (30 == variableId) {
            setViewModel((BookingFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingFeeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers under the same id 30 that setVariable accepts before the rebind is
        // requested.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the formatted total that executeBindings registered, so the cast
                // matches what was stored there.
                return onChangeViewModelTotalPurchasedFormatted((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalPurchasedFormatted(ObservableField<java.lang.String> ViewModelTotalPurchasedFormatted, int fieldId) {
        // fieldId 0 is what ObservableField reports from set(), meaning the whole value changed;
        // other ids are ignored and return false.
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
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelTotalPurchasedFormatted = null;
        java.lang.String viewModelTotalPurchasedFormattedGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // With a null view model the field stays null, slot 0 ends up with nothing to observe
            // and the price is bound to null.
            if (viewModel != null) {
                // read viewModel.totalPurchasedFormatted
                viewModelTotalPurchasedFormatted = viewModel.getTotalPurchasedFormatted();
            }
            // Runs on every dirty pass so that swapping view models stops observing the old
            // model's field and starts observing the new one's.
            updateRegistration(0, viewModelTotalPurchasedFormatted);

            if (viewModelTotalPurchasedFormatted != null) {
                // read viewModel.totalPurchasedFormatted.get()
                viewModelTotalPurchasedFormattedGet = viewModelTotalPurchasedFormatted.get();
            }
        }
        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is 2, so the text is set;
        // with flags 0 the view is left untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textViewBookingFeePrice, viewModelTotalPurchasedFormattedGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalPurchasedFormatted
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
