/*
 * Declares the binding type for the booking_info_start_my_order layout, holding its order button,
 * close button and three text views along with an IBookingInfoStartMyOrderViewModel. The view
 * model is typed to that interface, so any implementation can be bound. Subclasses implement
 * setViewModel, which is the intended way to fill mViewModel, and getViewModel reads it back. The
 * static factories inflate or bind the layout and cast the result. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingInfoStartMyOrderBinding extends ViewDataBinding {
    @NonNull
    public final Button startMyOrderButton;

    @NonNull
    public final ImageButton startMyOrderCloseButton;

    @NonNull
    public final TextView startMyOrderHeroText;

    @NonNull
    public final TextView startMyOrderMessage;

    @NonNull
    public final TextView startMyOrderTitle;

    /**
     * Null until setViewModel stores a value, and getViewModel returns it unchanged.
     */
    public IBookingInfoStartMyOrderViewModel mViewModel;

    /**
     * The subclass passes in each view already resolved from the layout, and they are kept in
     * final fields for the life of the binding.
     */
    public BookingInfoStartMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button startMyOrderButton,
            ImageButton startMyOrderCloseButton, TextView startMyOrderHeroText, TextView startMyOrderMessage,
            TextView startMyOrderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startMyOrderButton = startMyOrderButton;
        this.startMyOrderCloseButton = startMyOrderCloseButton;
        this.startMyOrderHeroText = startMyOrderHeroText;
        this.startMyOrderMessage = startMyOrderMessage;
        this.startMyOrderTitle = startMyOrderTitle;
    }

    /**
     * Accepts null. Setting the field through this method rather than directly is what lets a
     * subclass schedule a rebind.
     */
    public abstract void setViewModel(@Nullable IBookingInfoStartMyOrderViewModel viewModel);

    @Nullable
    public IBookingInfoStartMyOrderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() in place of a caller-supplied component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoStartMyOrderBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because inflateInternal builds the binding that belongs to this
        // layout id.
        return (BookingInfoStartMyOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_start_my_order, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view, with no parent layout
        // parameters applied.
        return (BookingInfoStartMyOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_start_my_order, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoStartMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view using this layout's id.
        return (BookingInfoStartMyOrderBinding) ViewDataBinding.bind(component, view, R.layout.booking_info_start_my_order);
    }
}
