/*
 * Abstract binding for the booking_detail_tracking_order layout. It holds the six views a subclass
 * passes in, the view-model slot, and static inflate and bind factories that all end in
 * inflateInternal or bind with that layout id. When no component is given, the library's default
 * component is used.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unused")
public abstract class BookingDetailTrackingOrderBinding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned once in the constructor from the array the
     * subclass's mapping produced.
     */
    @NonNull
    public final ConstraintLayout bookingOrder;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView orderDescription;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView orderTimes;
    @NonNull
    public final View statusBar;
    /**
     * Assigned by the subclass's setViewModel; null until then, and getViewModel returns it
     * unchanged.
     */
    public BookingPrepareStatusViewModel mViewModel;

    public BookingDetailTrackingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bookingOrder
        , LinearLayout detailLayout
        , TextView orderDescription
        , TextView orderStatus
        , TextView orderTimes
        , View statusBar
    ) {
        // _localFieldCount fixes how many observable listener slots the base class allocates.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingOrder = bookingOrder;
        this.detailLayout = detailLayout;
        this.orderDescription = orderDescription;
        this.orderStatus = orderStatus;
        this.orderTimes = orderTimes;
        this.statusBar = statusBar;
    }

    public abstract void setViewModel(@Nullable BookingPrepareStatusViewModel ViewModel);
    @Nullable
    public BookingPrepareStatusViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, passing the given component through.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches this call, so the layout id appears only here and in the bind
        // overload below.
        return inflateInternal(inflater, R.layout.booking_detail_tracking_order, root, attachToRoot, component);
    }

    @Nullable
    public static BookingDetailTrackingOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static BookingDetailTrackingOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from booking_detail_tracking_order.
        return (BookingDetailTrackingOrderBinding)bind(component, view, R.layout.booking_detail_tracking_order);
    }
}
