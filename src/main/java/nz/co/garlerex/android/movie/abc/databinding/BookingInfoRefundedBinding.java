/*
 * Declares the binding type for the booking_info_refunded layout, whose only referenced view is
 * the refundedOverlay FrameLayout. It has no variables, so it offers no view model accessors. Its
 * static factories inflate the layout or bind an existing view and cast the result to this type.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take a component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class BookingInfoRefundedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout refundedOverlay;

    /**
     * Stores the overlay handed in by the subclass, and the local field count goes straight to
     * ViewDataBinding.
     */
    public BookingInfoRefundedBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout refundedOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refundedOverlay = refundedOverlay;
    }

    @NonNull
    public static BookingInfoRefundedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() in place of a caller-supplied component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoRefundedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the root is null and attachToRoot is false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoRefundedBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookingInfoRefundedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal building the binding that belongs to this layout id.
        return (BookingInfoRefundedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_refunded, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoRefundedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (BookingInfoRefundedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_refunded, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoRefundedBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookingInfoRefundedBinding) ViewDataBinding.bind(component, view, R.layout.booking_info_refunded);
    }
}
