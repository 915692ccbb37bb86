/*
 * Declares the binding type for the booking section header row: its additional and title text
 * views, its top and bottom dividers, and the bound BookingSectionHeadingRowViewModel. The static
 * inflate and bind factories load or attach R.layout.booking_detail_section_header, and a concrete
 * subclass implements setViewModel.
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
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailSectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView additional;
    @NonNull
    public final TextView concessionSelectionRowTitle;
    @NonNull
    public final View listRowItemBottomDivider;
    @NonNull
    public final View listRowItemTopDivider;
    /**
     * Holds the last model given to setViewModel; getViewModel returns it.
     */
    public BookingSectionHeadingRowViewModel mViewModel;

    /**
     * The views are stored as passed, in the order additional, title, bottom divider, top divider.
     */
    public BookingDetailSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView additional, TextView concessionSelectionRowTitle, View listRowItemBottomDivider, View listRowItemTopDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additional = additional;
        this.concessionSelectionRowTitle = concessionSelectionRowTitle;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.listRowItemTopDivider = listRowItemTopDivider;
    }

    public abstract void setViewModel(@Nullable BookingSectionHeadingRowViewModel viewModel);

    @Nullable
    public BookingSectionHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<BookingDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.booking_detail_section_header, null, false, bindingComponent);
    }

    @NonNull
    public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component argument goes to inflateInternal unchanged; when attachToRoot is true and
        // root is given, the inflated layout is added to root.
        return ViewDataBinding.<BookingDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.booking_detail_section_header, root, attachToRoot, bindingComponent);
    }

    public static BookingDetailSectionHeaderBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads without one do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailSectionHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout; the double cast narrows the general
        // binding result to this type.
        return (BookingDetailSectionHeaderBinding) (ViewDataBinding) bind(bindingComponent, view, R.layout.booking_detail_section_header);
    }
}
