/*
 * Abstract binding for the list_item_booking_delivery_option layout, holding its seven views and
 * the current BookingItemContract.ViewModel. The static bind and inflate factories all resolve
 * R.layout.list_item_booking_delivery_option through ViewDataBinding.bind or inflateInternal and
 * cast the result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The view model field is written only through the
 * subclass's setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemBookingDeliveryOptionBinding extends ViewDataBinding {
    public final TextView cinemaNameView;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView imageView;
    public final TextView quantityView;
    public final FrameLayout titleLayout;
    public final TextView titleView;
    /**
     * Null until setViewModel runs; while it is null the concrete binding reads no values and
     * ignores clicks.
     */
    public BookingItemContract.ViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sizes its observable listener slots;
     * the view arguments arrive already cast from the mapped view array.
     */
    public ListItemBookingDeliveryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cinemaNameView, Guideline guidelineEnd, Guideline guidelineStart,
            ImageView imageView, TextView quantityView, FrameLayout titleLayout,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cinemaNameView = cinemaNameView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageView = imageView;
        this.quantityView = quantityView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
    }

    public static ListItemBookingDeliveryOptionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached and the layout params from its XML are
     * not applied.
     */
    public static ListItemBookingDeliveryOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public BookingItemContract.ViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static ListItemBookingDeliveryOptionBinding bind(View view,
            Object bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (ListItemBookingDeliveryOptionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_booking_delivery_option);
    }

    @Deprecated
    public static ListItemBookingDeliveryOptionBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (ListItemBookingDeliveryOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_booking_delivery_option, null, false, bindingComponent);
    }

    /**
     * Pass the list's parent with attachToRoot false to get its layout params while leaving the
     * add to the caller.
     */
    public static ListItemBookingDeliveryOptionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (ListItemBookingDeliveryOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_booking_delivery_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBookingDeliveryOptionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (ListItemBookingDeliveryOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_booking_delivery_option, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(BookingItemContract.ViewModel viewModel);
}
