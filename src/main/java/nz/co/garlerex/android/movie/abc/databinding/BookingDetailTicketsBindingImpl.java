/*
 * Fills the three text views of the tickets layout from a TicketsViewModel. No observables are
 * registered, so the texts change only when setViewModel or invalidateAll sets a dirty bit and the
 * next executeBindings pass calls the three string getters again. Without one of those calls, a
 * changed getter value is not shown.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailTicketsBindingImpl extends BookingDetailTicketsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public BookingDetailTicketsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 tagged views: the root ConstraintLayout in slot 0, the tickets
        // text in slot 1, the price in slot 2 and the points in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BookingDetailTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below has nothing to dispatch.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.containerTickets.setTag(null);
        this.textViewTickets.setTag(null);
        this.textViewTicketsTotalPoints.setTag(null);
        this.textViewTicketsTotalPrice.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the texts are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; the only mask used in executeBindings, 0x3,
                // includes it, so the next pass rewrites all three texts.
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
        // Variable id 30 is routed to setViewModel; any other id is rejected with false.
        if (30 == variableId) {
            setViewModel((TicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TicketsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also lies in the 0x3 mask, so setting a view model, or null, refreshes all
            // three texts; with null each text view receives null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing here is registered as an observable, so no notification can mark a
        // bit.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setViewModel call made during the pass sets a new
        // bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTicketLoyaltyPoints = null;
        java.lang.String viewModelTotalPurchasedPrice = null;
        java.lang.String viewModelTicketsString = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel viewModel = mViewModel;

        // With only two bits, both branches share the 0x3 mask, so reads and writes always happen
        // together: with flags 0x1 or 0x2 alike, each getter is called once and each view is
        // written once.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel != null ? viewModel.getTicketLoyaltyPoints() : null
                    viewModelTicketLoyaltyPoints = (viewModel != null) ? viewModel.getTicketLoyaltyPoints() : null;
                    // read viewModel != null ? viewModel.getTotalPurchasedPrice() : null
                    viewModelTotalPurchasedPrice = (viewModel != null) ? viewModel.getTotalPurchasedPrice() : null;
                    // read viewModel != null ? viewModel.getTicketsString() : null
                    viewModelTicketsString = (viewModel != null) ? viewModel.getTicketsString() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTickets, viewModelTicketsString);
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPoints, viewModelTicketLoyaltyPoints);
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPrice, viewModelTotalPurchasedPrice);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
