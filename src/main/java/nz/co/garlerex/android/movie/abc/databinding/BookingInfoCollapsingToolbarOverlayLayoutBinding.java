/*
 * Holds the views of the booking_info_collapsing_toolbar_overlay_layout layout: session date and
 * time texts, a barcode image with its reference label, and their containers. It also holds three
 * ViewStubProxy wrappers for sections that are inflated later, plus two view-model variables.
 * Static factories inflate this layout or bind an existing view of it, and return the subclass
 * whose constructor fills the fields. The two setters are abstract.
 * BookingInfoCollapsingToolbarOverlayLayoutBindingImpl stores the models in mStartMyOrderViewModel
 * and mInviteViewModel, and the getters return those fields unchanged.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

public abstract class BookingInfoCollapsingToolbarOverlayLayoutBinding extends ViewDataBinding {

    public final LinearLayout bookingInfoCollapsingToolbarContainerRoot;

    public final LinearLayout bookingInfoCollapsingToolbarContainerSessionDate;

    public final LinearLayout bookingInfoCollapsingToolbarContainerSessionTime;

    public final TextView bookingInfoCollapsingToolbarDate;

    public final TextView bookingInfoCollapsingToolbarSessionTime;

    public final LinearLayout fragmentComponentBookingInfoBarcodeContainer;

    public final FrameLayout fragmentComponentBookingInfoBarcodeContainerParent;

    public final ImageView fragmentComponentBookingInfoBookingBarcodeImage;

    public final TextView fragmentComponentBookingInfoBookingReferenceLabel;

    /**
     * A ViewStub wrapper: the invite section's views and binding exist only after the stub is
     * inflated, and until then getBinding returns null.
     */
    public final ViewStubProxy inviteStub;

    /**
     * No view-model setter in this class feeds this stub. The implementation only executes its
     * binding once it exists.
     */
    public final ViewStubProxy refundedStub;

    /**
     * Stub for the start-my-order section, which the implementation feeds from
     * mStartMyOrderViewModel.
     */
    public final ViewStubProxy startMyOrderStub;

    /**
     * Null until setStartMyOrderViewModel runs. The implementation passes it on only if the
     * start-my-order stub is already inflated.
     */
    public IBookingInfoStartMyOrderViewModel mStartMyOrderViewModel;

    /**
     * Null until setInviteViewModel runs. It reaches the invite stub's binding only once that stub
     * is inflated.
     */
    public InviteViewModel mInviteViewModel;

    /**
     * _localFieldCount is the number of observables the subclass registers. The three stubs arrive
     * already wrapped as ViewStubProxy, and every argument is stored as passed.
     */
    public BookingInfoCollapsingToolbarOverlayLayoutBinding(Object _bindingComponent,
        View _root, int _localFieldCount,
        LinearLayout bookingInfoCollapsingToolbarContainerRoot,
        LinearLayout bookingInfoCollapsingToolbarContainerSessionDate,
        LinearLayout bookingInfoCollapsingToolbarContainerSessionTime,
        TextView bookingInfoCollapsingToolbarDate,
        TextView bookingInfoCollapsingToolbarSessionTime,
        LinearLayout fragmentComponentBookingInfoBarcodeContainer,
        FrameLayout fragmentComponentBookingInfoBarcodeContainerParent,
        ImageView fragmentComponentBookingInfoBookingBarcodeImage,
        TextView fragmentComponentBookingInfoBookingReferenceLabel, ViewStubProxy inviteStub,
        ViewStubProxy refundedStub, ViewStubProxy startMyOrderStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingInfoCollapsingToolbarContainerRoot = bookingInfoCollapsingToolbarContainerRoot;
        this.bookingInfoCollapsingToolbarContainerSessionDate = bookingInfoCollapsingToolbarContainerSessionDate;
        this.bookingInfoCollapsingToolbarContainerSessionTime = bookingInfoCollapsingToolbarContainerSessionTime;
        this.bookingInfoCollapsingToolbarDate = bookingInfoCollapsingToolbarDate;
        this.bookingInfoCollapsingToolbarSessionTime = bookingInfoCollapsingToolbarSessionTime;
        this.fragmentComponentBookingInfoBarcodeContainer = fragmentComponentBookingInfoBarcodeContainer;
        this.fragmentComponentBookingInfoBarcodeContainerParent = fragmentComponentBookingInfoBarcodeContainerParent;
        this.fragmentComponentBookingInfoBookingBarcodeImage = fragmentComponentBookingInfoBookingBarcodeImage;
        this.fragmentComponentBookingInfoBookingReferenceLabel = fragmentComponentBookingInfoBookingReferenceLabel;
        this.inviteStub = inviteStub;
        this.refundedStub = refundedStub;
        this.startMyOrderStub = startMyOrderStub;
    }

    /**
     * Abstract, so the subclass decides how the new model reaches the start-my-order stub's
     * binding.
     */
    public abstract void setStartMyOrderViewModel(
        IBookingInfoStartMyOrderViewModel startMyOrderViewModel);

    /**
     * Abstract for the same reason, for the invite stub's binding.
     */
    public abstract void setInviteViewModel(InviteViewModel inviteViewModel);

    public IBookingInfoStartMyOrderViewModel getStartMyOrderViewModel() {
        return mStartMyOrderViewModel;
    }

    public InviteViewModel getInviteViewModel() {
        return mInviteViewModel;
    }

    /**
     * The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
     */
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(
        LayoutInflater inflater) {
        // Delegates with the default binding component, like every short overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(
        LayoutInflater inflater, Object _bindingComponent) {
        // A null parent with attachToRoot false creates the root view detached from any container.
        return (BookingInfoCollapsingToolbarOverlayLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_collapsing_toolbar_overlay_layout, null, false, _bindingComponent);
    }

    @Deprecated
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object _bindingComponent) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // parameters.
        return (BookingInfoCollapsingToolbarOverlayLayoutBinding)ViewDataBinding.<BookingInfoCollapsingToolbarOverlayLayoutBinding>inflateInternal(inflater, R.layout.booking_info_collapsing_toolbar_overlay_layout, root, attachToRoot, _bindingComponent);
    }

    public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoCollapsingToolbarOverlayLayoutBinding bind(View view,
        Object _bindingComponent) {
        // Wraps a view tree already inflated from this layout rather than inflating a new one.
        return (BookingInfoCollapsingToolbarOverlayLayoutBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.booking_info_collapsing_toolbar_overlay_layout);
    }
}
