/*
 * Exposes the views of the booking_info layout as final fields, along with one view-model
 * variable, and offers static factories that either inflate that layout or bind a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.booking_info. The returned object is a concrete subclass, whose constructor fills
 * the fields. That subclass's setViewModel stores the model in mViewModel, and getViewModel just
 * reads it back.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingInfoBinding extends ViewDataBinding {

    public final FloatingButtonBarView bookingDetailsActions;

    public final FrameLayout frameContainer;

    public final RecyclerView list;

    public final SwipeRefreshLayout listSwipeRefreshLayout;

    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public IBookingConfirmationViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass will register. Each view argument
     * is stored as passed and never replaced, because the fields are final.
     */
    public BookingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingButtonBarView bookingDetailsActions, FrameLayout frameContainer,
        RecyclerView list, SwipeRefreshLayout listSwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingDetailsActions = bookingDetailsActions;
        this.frameContainer = frameContainer;
        this.list = list;
        this.listSwipeRefreshLayout = listSwipeRefreshLayout;
    }

    /**
     * Abstract, so the subclass decides how a new model is recorded and how the views get
     * refreshed from it.
     */
    public abstract void setViewModel(IBookingConfirmationViewModel viewModel);

    public IBookingConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
     */
    public static BookingInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // A null parent with attachToRoot false creates the root view without adding it to any
        // container.
        return (BookingInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info, null, false, _bindingComponent);
    }

    @Deprecated
    public static BookingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object _bindingComponent) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters and the caller attaches the view itself.
        return (BookingInfoBinding) ViewDataBinding.<BookingInfoBinding>inflateInternal(inflater, R.layout.booking_info, root, attachToRoot, _bindingComponent);
    }

    /**
     * Uses the default binding component, as the inflate overloads above do.
     */
    public static BookingInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoBinding bind(View view, Object _bindingComponent) {
        // Wraps a view tree already inflated from booking_info instead of inflating a new one.
        return (BookingInfoBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.booking_info);
    }
}
