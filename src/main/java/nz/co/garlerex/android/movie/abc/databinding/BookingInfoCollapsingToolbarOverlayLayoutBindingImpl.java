/*
 * Forwards two view models to the bindings of view stubs inside the collapsing toolbar overlay,
 * and runs pending bindings on each stub that has been inflated. Setting a model records a bit in
 * mDirtyFlags (0x1 for start-my-order, 0x2 for invite) and requests a rebind, while invalidateAll
 * sets 0x4. executeBindings reads and clears the flags under the lock. It hands each model to its
 * stub's binding as variable 30 only if that stub is inflated, then executes the invite, refunded
 * and start-my-order stub bindings that exist. No observables are registered, so onFieldChange has
 * nothing to handle.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

public class BookingInfoCollapsingToolbarOverlayLayoutBindingImpl extends BookingInfoCollapsingToolbarOverlayLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills. Slot 0 is the root, which the
        // constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_my_order_stub, 1);
        sViewsWithIds.put(R.id.invite_stub, 2);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container_parent, 3);
        sViewsWithIds.put(R.id.fragment_component_booking_info_barcode_container, 4);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_barcode_image, 5);
        sViewsWithIds.put(R.id.fragment_component_booking_info_booking_reference_label, 6);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_time, 7);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_session_time, 8);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_container_session_date, 9);
        sViewsWithIds.put(R.id.booking_info_collapsing_toolbar_date, 10);
        sViewsWithIds.put(R.id.refunded_stub, 11);
    }
    /**
     * All bits start set, until the constructor's invalidateAll sets exactly 0x4.
     */
    public  long mDirtyFlags = -1L;

    public BookingInfoCollapsingToolbarOverlayLayoutBindingImpl(
        DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public BookingInfoCollapsingToolbarOverlayLayoutBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange returns false for every call.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , new ViewStubProxy((android.view.ViewStub) bindings[11])
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.bookingInfoCollapsingToolbarContainerRoot.setTag(null);
        // Each stub needs its containing binding so that, once inflated, it can bind the new views
        // with this binding's component.
        this.inviteStub.setContainingBinding(this);
        this.refundedStub.setContainingBinding(this);
        this.startMyOrderStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings (0x6 and 0x5), so a full
                // invalidation pushes both models to any inflated stubs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 37: startMyOrderViewModel, 26: inviteViewModel
        if (37 == variableId) {
            setStartMyOrderViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel) variable);
        }
        else if (26 == variableId) {
            setInviteViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartMyOrderViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel StartMyOrderViewModel) {
        this.mStartMyOrderViewModel = StartMyOrderViewModel;
        synchronized(this) {
            // OR keeps a pending invite bit, so setting both models before one bind pass sends
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so there is never a field change to act on.
        return false;
    }

    @Override
    public void setInviteViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel InviteViewModel) {
        this.mInviteViewModel = InviteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during this pass sets fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel startMyOrderViewModel = mStartMyOrderViewModel;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel inviteViewModel = mInviteViewModel;

        // 30: viewModel variable of the inflated stub layouts
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after only setInviteViewModel the flags are 0x2. 0x2 & 0x6 is nonzero but
            // 0x2 & 0x5 is zero, so only the invite binding gets its model. A stub not yet
            // inflated gets nothing here.
            if (this.inviteStub.isInflated()) {
                // The boolean result of setVariable is discarded, so a stub binding that lacks
                // variable 30 ignores the model without any error.
                this.inviteStub.getBinding().setVariable(30, inviteViewModel);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            if (this.startMyOrderStub.isInflated()) {
                this.startMyOrderStub.getBinding().setVariable(30, startMyOrderViewModel);
            }
        }
        // These run whatever the dirty flags are, so inflated stub bindings with pending changes
        // are executed on every pass. A null binding means that stub was never inflated.
        if (inviteStub.getBinding() != null) {
            executeBindingsOn(inviteStub.getBinding());
        }
        if (refundedStub.getBinding() != null) {
            executeBindingsOn(refundedStub.getBinding());
        }
        if (startMyOrderStub.getBinding() != null) {
            executeBindingsOn(startMyOrderStub.getBinding());
        }
    }
}
