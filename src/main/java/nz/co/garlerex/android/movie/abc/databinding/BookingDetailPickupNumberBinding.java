/*
 * Declares the binding type for the pickup number layout: its number text view, its jagged-edged
 * root container and the bound PickupViewModel. Callers get an instance from the static inflate or
 * bind factories, which load or attach R.layout.booking_detail_pickup_number and return the
 * concrete subclass that implements setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailPickupNumberBinding extends ViewDataBinding {
    @NonNull
    public final TextView bookingPickupNumber;
    @NonNull
    public final JaggedEdgedLinearLayout bookingPickupNumberLayout;
    /**
     * Holds the last model passed to setViewModel; getViewModel returns it and the subclass reads
     * it when binding.
     */
    public PickupViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views are
     * passed in by the subclass from its mapped bindings array.
     */
    public BookingDetailPickupNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView bookingPickupNumber, JaggedEdgedLinearLayout bookingPickupNumberLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingPickupNumber = bookingPickupNumber;
        this.bookingPickupNumberLayout = bookingPickupNumberLayout;
    }

    public abstract void setViewModel(@Nullable PickupViewModel viewModel);

    @Nullable
    public PickupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root leaves nothing to attach to; when a root is given, LayoutInflater uses it
        // for layout parameters.
        return ViewDataBinding.<BookingDetailPickupNumberBinding>inflateInternal(inflater, R.layout.booking_detail_pickup_number, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<BookingDetailPickupNumberBinding>inflateInternal(inflater, R.layout.booking_detail_pickup_number, null, false, bindingComponent);
    }

    public static BookingDetailPickupNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailPickupNumberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one; the
        // double cast narrows the general binding result to this type.
        return (BookingDetailPickupNumberBinding) (ViewDataBinding) bind(bindingComponent, view, R.layout.booking_detail_pickup_number);
    }
}
