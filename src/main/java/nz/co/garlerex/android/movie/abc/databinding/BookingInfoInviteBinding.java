/*
 * Exposes the views of the booking_info_invite layout as final fields, along with one
 * InviteViewModel variable. The views are the title and message texts, a share image with its
 * container, an action button and a close button. Static factories either inflate that layout or
 * bind an existing view of it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.booking_info_invite. setViewModel is left to the subclass,
 * and getViewModel only returns mViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingInfoInviteBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageButton closeButton;

    public final TextView message;

    public final ImageView shareImage;

    /**
     * A LinearLayout, not a ViewStub, so its children are present as soon as this layout is
     * inflated.
     */
    public final LinearLayout shareImageStub;

    public final TextView title;

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    public InviteViewModel mViewModel;

    /**
     * Each view is stored as passed into a final field. _localFieldCount is the number of
     * observables the subclass registers.
     */
    public BookingInfoInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, ImageButton closeButton, TextView message, ImageView shareImage,
        LinearLayout shareImageStub, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.message = message;
        this.shareImage = shareImage;
        this.shareImageStub = shareImageStub;
        this.title = title;
    }

    /**
     * Abstract, so the concrete binding decides how a new model is stored and how the views get
     * refreshed.
     */
    public abstract void setViewModel(InviteViewModel viewModel);

    public InviteViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
     */
    public static BookingInfoInviteBinding inflate(LayoutInflater inflater) {
        // Delegates with the default binding component, as every short overload here does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookingInfoInviteBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoInviteBinding inflate(LayoutInflater inflater,
                                                   Object _bindingComponent) {
        // A null parent with attachToRoot false builds the root view detached.
        return (BookingInfoInviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_invite, null, false, _bindingComponent);
    }

    @Deprecated
    public static BookingInfoInviteBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view itself.
        return (BookingInfoInviteBinding) ViewDataBinding.<BookingInfoInviteBinding>inflateInternal(inflater, R.layout.booking_info_invite, root, attachToRoot, _bindingComponent);
    }

    public static BookingInfoInviteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingInfoInviteBinding bind(View view, Object _bindingComponent) {
        // Binds views already inflated from booking_info_invite rather than creating new ones.
        return (BookingInfoInviteBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.booking_info_invite);
    }
}
