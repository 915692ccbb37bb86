package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * This class holds all of the explicit bindings for the booking_info_invite_progress_layout.xml
 * layout.
 */
public abstract class BookingInfoInviteProgressLayoutBinding extends ViewDataBinding {

    /**
     * No views are passed up; the single bound view is held by the subclass.
     */
    public BookingInfoInviteProgressLayoutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind the view to the layout.
     *
     * @param view The view to bind.
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoInviteProgressLayoutBinding bind(@NonNull final View view) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view to the layout.
     *
     * @param view      The view to bind.
     * @param component The data binding component responsible for binding.
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoInviteProgressLayoutBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds an existing view that was inflated from booking_info_invite_progress_layout.
        return (BookingInfoInviteProgressLayoutBinding) ViewDataBinding.bind(component, view, R.layout.booking_info_invite_progress_layout);
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater The layout inflater to use to create the view.
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout params from the root are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater   The layout inflater to use to create the view.
     * @param parent     The view group that should be used to attach the view to.
     * @param attachToRoot True if the view should be attached to the view group.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater  The layout inflater to use to create the view.
     * @param component The data binding component responsible for binding.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // A null parent and false attachToRoot mean the caller must add the returned root to a
        // hierarchy.
        return (BookingInfoInviteProgressLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_invite_progress_layout, null, false, component);
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater   The layout inflater to use to create the view.
     * @param parent     The view group that should be used to attach the view to.
     * @param attachToRoot True if the view should be attached to the view group.
     * @param component  The data binding component responsible for binding.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoInviteProgressLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot, @Nullable final Object component) {
        return (BookingInfoInviteProgressLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_invite_progress_layout, parent, attachToRoot, component);
    }

    /**
     * Setting null is allowed. It clears the view model, and the bound view then reads false for
     * activity.
     */
    public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel ViewModel);
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel getViewModel() {
          // Returns the view model last passed to setViewModel, or null before any call.
          return mViewModel;
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel mViewModel;
}
