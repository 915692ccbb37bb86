/*
 * Declares the typed handle for the cinema-information layout, holding six view references and a
 * bindable CinemaInformationViewModel. The subclass passes the views in from its mapped bindings
 * array, and binding code reads those public fields after construction. Each static inflate and
 * bind overload leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.booking_detail_cinema_information_2. The result is cast to this type, so the view
 * passed to bind must come from that layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer;
import nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailCinemaInformation2Binding extends ViewDataBinding {
  /**
   * Root of the layout, taken from mapping index 0 of the subclass's array.
   */
  @NonNull
  public final JaggedEdgedLinearLayout bookingDetailSeatList;

  /**
   * Cinema name text, from index 1; the subclass also makes it clickable to open cinema details.
   */
  @NonNull
  public final TextView bookingDetailSeatListCinemaName;

  /**
   * Plain container found by id at index 5; no expression writes to it.
   */
  @NonNull
  public final LinearLayout bookingDetailSeatListContainer2;

  /**
   * Divider found by id at index 4; it is typed as a plain View because only its presence matters
   * to the binding.
   */
  @NonNull
  public final View bookingDetailSeatListHeaderDivider;

  /**
   * Screen name text, from index 2, hidden or shown according to whether the name is empty.
   */
  @NonNull
  public final TextView bookingDetailSeatListScreenName;

  /**
   * Seat grid at index 3, which receives the whole view model rather than a single value.
   */
  @NonNull
  public final BookingDetailsSeatListContainer gridLayout;

  /**
   * Stays null until the subclass's setViewModel runs, and getViewModel returns whatever is stored
   * here.
   */
  @Bindable
  public CinemaInformationViewModel mViewModel;

  /**
   * Stores the six views in argument order; _localFieldCount is 0 in the subclass because it
   * registers no observables.
   */
  public BookingDetailCinemaInformation2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, JaggedEdgedLinearLayout bookingDetailSeatList,
      TextView bookingDetailSeatListCinemaName, LinearLayout bookingDetailSeatListContainer2,
      View bookingDetailSeatListHeaderDivider, TextView bookingDetailSeatListScreenName,
      BookingDetailsSeatListContainer gridLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailSeatList = bookingDetailSeatList;
    this.bookingDetailSeatListCinemaName = bookingDetailSeatListCinemaName;
    this.bookingDetailSeatListContainer2 = bookingDetailSeatListContainer2;
    this.bookingDetailSeatListHeaderDivider = bookingDetailSeatListHeaderDivider;
    this.bookingDetailSeatListScreenName = bookingDetailSeatListScreenName;
    this.gridLayout = gridLayout;
  }

  /**
   * An implementation must store the model and request a rebind; passing null empties both name
   * texts on the next pass.
   */
  public abstract void setViewModel(@Nullable CinemaInformationViewModel viewModel);

  @Nullable
  public CinemaInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent(), as do the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation: the deprecated overload it reaches uses a null parent and attachToRoot
   * false.
   */
  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformation2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_information_2, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformation2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_information_2, null, false, _bindingComponent);
  }

  /**
   * Binds an already inflated view; the view must come from booking_detail_cinema_information_2
   * for the cast to hold.
   */
  public static BookingDetailCinemaInformation2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaInformation2Binding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformation2Binding)bind(_bindingComponent, view, R.layout.booking_detail_cinema_information_2);
  }
}
