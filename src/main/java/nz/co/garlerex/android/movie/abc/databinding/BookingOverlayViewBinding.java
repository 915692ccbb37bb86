/*
 * Declares the binding type for the booking_overlay_view layout, which holds one
 * BookingOverlayModel variable in mModel. Each static bind and inflate overload passes that layout
 * id to the library's bind or inflateInternal and casts the result. Callers therefore receive the
 * concrete binding set up for the layout. Overloads without a component use DataBindingUtil's
 * default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingOverlayModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingOverlayViewBinding extends ViewDataBinding {

    public BookingOverlayModel mModel;

    public BookingOverlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static BookingOverlayViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookingOverlayViewBinding bind(View view, Object component) {
        return (BookingOverlayViewBinding)bind(component, view, R.layout.booking_overlay_view);
    }
    public static BookingOverlayViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookingOverlayViewBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false for attach mean the inflated view is returned detached from any
        // hierarchy.
        return (BookingOverlayViewBinding)inflateInternal(inflater, R.layout.booking_overlay_view, null, false, component);
    }
    public static BookingOverlayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookingOverlayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (BookingOverlayViewBinding)inflateInternal(inflater, R.layout.booking_overlay_view, parent, attachToParent, component);
    }
    /**
     * Implementations store the model in mModel and schedule a rebind, and getModel returns
     * whatever that field holds, null included.
     */
    public abstract void setModel(BookingOverlayModel model);
    public BookingOverlayModel getModel() {
        return mModel;
    }
}
