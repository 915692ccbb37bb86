/*
 * Declares the typed handle for the unallocated-seating layout: three non-null text views for
 * cinema name, screen name and title, plus a bindable CinemaUnallocatedSeatsViewModel. Every
 * inflate and bind overload leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.booking_detail_cinema_unallocated_seats and casts the result to this type. A subclass
 * fills the views through the constructor and must implement setViewModel to schedule the rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailCinemaUnallocatedSeatsBinding extends ViewDataBinding {
  /**
   * Cinema name text view, fixed at construction like the other two.
   */
  @NonNull
  public final TextView bookingDetailCinemaInformationUnallocatedSeatingCinemaName;

  @NonNull
  public final TextView bookingDetailCinemaInformationUnallocatedSeatingScreenName;

  /**
   * Title text view, fixed at construction.
   */
  @NonNull
  public final TextView bookingDetailCinemaInformationUnallocatedSeatingTitle;

  /**
   * Null until setViewModel stores a model; getViewModel returns this field directly.
   */
  @Bindable
  public CinemaUnallocatedSeatsViewModel mViewModel;

  /**
   * Only assigns the three text views; _localFieldCount tells the base class how many observable
   * slots a subclass will register.
   */
  public BookingDetailCinemaUnallocatedSeatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView bookingDetailCinemaInformationUnallocatedSeatingCinemaName,
      TextView bookingDetailCinemaInformationUnallocatedSeatingScreenName,
      TextView bookingDetailCinemaInformationUnallocatedSeatingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName = bookingDetailCinemaInformationUnallocatedSeatingCinemaName;
    this.bookingDetailCinemaInformationUnallocatedSeatingScreenName = bookingDetailCinemaInformationUnallocatedSeatingScreenName;
    this.bookingDetailCinemaInformationUnallocatedSeatingTitle = bookingDetailCinemaInformationUnallocatedSeatingTitle;
  }

  /**
   * An implementation must store the model, which may be null, and request a rebind so the text
   * views are refreshed.
   */
  public abstract void setViewModel(@Nullable CinemaUnallocatedSeatsViewModel viewModel);

  /**
   * Returns the last model stored, or null if none was set.
   */
  @Nullable
  public CinemaUnallocatedSeatsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads use DataBindingUtil.getDefaultComponent(), so all paths share one
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Produces a detached view, because the deprecated overload it reaches passes a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; the non-deprecated overloads route here with
   * the default one.
   */
  @Deprecated
  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaUnallocatedSeatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_unallocated_seats, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaUnallocatedSeatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_unallocated_seats, null, false, _bindingComponent);
  }

  /**
   * Wraps an already inflated view; it must come from booking_detail_cinema_unallocated_seats for
   * the cast below to hold.
   */
  public static BookingDetailCinemaUnallocatedSeatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses ViewDataBinding.bind with this layout id, so the cast relies on that id mapping to this
   * binding type.
   */
  @Deprecated
  public static BookingDetailCinemaUnallocatedSeatsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaUnallocatedSeatsBinding)bind(_bindingComponent, view, R.layout.booking_detail_cinema_unallocated_seats);
  }
}
