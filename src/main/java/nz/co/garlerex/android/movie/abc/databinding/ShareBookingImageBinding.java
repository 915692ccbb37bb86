/*
 * Declares the views of the share_booking_image layout: a background, a barcode and a brand image,
 * plus movie, seat and time text. It also holds a bindable ShareImageViewModel and offers static
 * factories to inflate that layout or bind an existing view of it. setViewModel is abstract and
 * left to the concrete binding, while getViewModel returns the last value stored in mViewModel.
 * Overloads without a component fetch DataBindingUtil's default component and delegate to the
 * overload that takes one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ShareBookingImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView barcodeImage;
    @NonNull
    public final ImageView brand;
    @NonNull
    public final AppCompatTextView movie;
    @NonNull
    public final TextView seat;
    @NonNull
    public final TextView time;
    /**
     * Null until a view model is set; getViewModel returns this same reference.
     */
    @Bindable
    public ShareImageViewModel mViewModel;

    public ShareBookingImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundImage
        , android.widget.ImageView barcodeImage
        , android.widget.ImageView brand
        , androidx.appcompat.widget.AppCompatTextView movie
        , android.widget.TextView seat
        , android.widget.TextView time
        ) {
        // Each view is stored once in a final field, so callers can keep a reference for the
        // binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.barcodeImage = barcodeImage;
        this.brand = brand;
        this.movie = movie;
        this.seat = seat;
        this.time = time;
    }

    public abstract void setViewModel(@Nullable ShareImageViewModel ViewModel);

    @Nullable
    public ShareImageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShareBookingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareBookingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareBookingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return (ShareBookingImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.share_booking_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShareBookingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the returned root is detached.
        return (ShareBookingImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.share_booking_image, null, false, component);
    }

    public static ShareBookingImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static ShareBookingImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding builds for share_booking_image on an already
        // inflated view.
        return (ShareBookingImageBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.share_booking_image);
    }
}
