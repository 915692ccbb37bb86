/*
 * Declares the typed view fields and the view-model holder for the booking_detail_tickets layout,
 * plus static factories that create or attach a binding. Every inflate overload ends in the
 * four-argument one, which calls inflateInternal with that layout. Every bind overload ends in the
 * two-argument one, using the library's default component when none is given. A subclass supplies
 * setViewModel and the code that writes values into the views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unused")
public abstract class BookingDetailTicketsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerTickets;
    @NonNull
    public final TextView textViewTickets;
    @NonNull
    public final TextView textViewTicketsTotalPoints;
    @NonNull
    public final TextView textViewTicketsTotalPrice;
    /**
     * Assigned by the subclass's setViewModel and read during its binding pass; null until set,
     * and getViewModel returns it as is.
     */
    public TicketsViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable listener slots to allocate for the
     * subclass.
     */
    public BookingDetailTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout containerTickets
        , TextView textViewTickets
        , TextView textViewTicketsTotalPoints
        , TextView textViewTicketsTotalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTickets = containerTickets;
        this.textViewTickets = textViewTickets;
        this.textViewTicketsTotalPoints = textViewTicketsTotalPoints;
        this.textViewTicketsTotalPrice = textViewTicketsTotalPrice;
    }

    public abstract void setViewModel(@Nullable TicketsViewModel ViewModel);
    @Nullable
    public TicketsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Produces a detached view, since it reaches the overload below with a null root and a false
     * attach flag.
     */
    @NonNull
    public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * The root, when given, supplies layout parameters; attachToRoot decides whether the inflated
     * view is also added to it.
     */
    @NonNull
    public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.booking_detail_tickets, root, attachToRoot, component);
    }

    @Nullable
    public static BookingDetailTicketsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static BookingDetailTicketsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from booking_detail_tickets.
        return (BookingDetailTicketsBinding)bind(component, view, R.layout.booking_detail_tickets);
    }
}
