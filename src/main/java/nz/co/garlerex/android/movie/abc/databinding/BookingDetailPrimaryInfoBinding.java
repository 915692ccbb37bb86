/*
 * Declares the binding type for the booking primary info layout: its top divider, cinema name and
 * concessions views, plus the bound PrimaryInfoViewModel. The static inflate and bind factories
 * load or attach R.layout.booking_detail_primary_info and return the concrete subclass, which
 * implements setViewModel and fills these fields from its bindings array.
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
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailPrimaryInfoBinding extends ViewDataBinding {
    @NonNull
    public final View bookingDetailSeatListTopDivider;
    @NonNull
    public final TextView cinemaName;
    @NonNull
    public final TextView textViewConcessions;
    /**
     * Holds the last model given to setViewModel; the subclass reads it on each binding pass and
     * on each click, and getViewModel returns it.
     */
    public PrimaryInfoViewModel mViewModel;

    /**
     * The views arrive in the order the subclass casts them from its bindings array: divider,
     * cinema name, concessions.
     */
    public BookingDetailPrimaryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              View bookingDetailSeatListTopDivider, TextView cinemaName, TextView textViewConcessions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingDetailSeatListTopDivider = bookingDetailSeatListTopDivider;
        this.cinemaName = cinemaName;
        this.textViewConcessions = textViewConcessions;
    }

    public abstract void setViewModel(@Nullable PrimaryInfoViewModel viewModel);

    @Nullable
    public PrimaryInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component argument is passed to inflateInternal unchanged; root and attachToRoot
        // carry their LayoutInflater meaning.
        return ViewDataBinding.<BookingDetailPrimaryInfoBinding>inflateInternal(inflater, R.layout.booking_detail_primary_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view itself.
        return ViewDataBinding.<BookingDetailPrimaryInfoBinding>inflateInternal(inflater, R.layout.booking_detail_primary_info, null, false, bindingComponent);
    }

    public static BookingDetailPrimaryInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailPrimaryInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout rather than inflating one; the double cast narrows
        // the general result to this type.
        return (BookingDetailPrimaryInfoBinding) (ViewDataBinding) bind(bindingComponent, view, R.layout.booking_detail_primary_info);
    }
}
