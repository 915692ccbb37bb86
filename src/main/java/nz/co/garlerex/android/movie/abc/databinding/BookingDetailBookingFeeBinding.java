/*
 * Declares the typed handle for the booking-fee layout: three non-null view references fixed at
 * construction and one bindable view model slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.booking_detail_booking_fee, and the downcast relies on that layout id mapping to this
 * binding type. Callers first obtain an instance through one of those factories and then supply a
 * model through setViewModel, which a subclass must implement so the change is scheduled for
 * rebinding.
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
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailBookingFeeBinding extends ViewDataBinding {
  /**
   * Outer container of the layout; the concrete subclass fills it from mapping index 0.
   */
  @NonNull
  public final LinearLayout containerBookingFee;

  @NonNull
  public final TextView textViewBookingFee;

  /**
   * Price text view, taken from mapping index 1 even though it is declared after the label.
   */
  @NonNull
  public final TextView textViewBookingFeePrice;

  /**
   * Starts null and is written by the subclass's setViewModel, so getViewModel returns null until
   * a model is supplied.
   */
  @Bindable
  public BookingFeeViewModel mViewModel;

  /**
   * Only stores the views the subclass pulled from its mapped array; _localFieldCount tells the
   * base class how many observable slots to reserve, and the fee subclass passes 1.
   */
  public BookingDetailBookingFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerBookingFee, TextView textViewBookingFee, TextView textViewBookingFeePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBookingFee = containerBookingFee;
    this.textViewBookingFee = textViewBookingFee;
    this.textViewBookingFeePrice = textViewBookingFeePrice;
  }

  /**
   * An implementation must store the model, mark it dirty and request a rebind; null is accepted
   * and leads to a null price text on the next pass.
   */
  public abstract void setViewModel(@Nullable BookingFeeViewModel viewModel);

  @Nullable
  public BookingFeeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fall back to DataBindingUtil.getDefaultComponent(), so every path
    // resolves the same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Produces a detached view, because the deprecated overload it reaches passes a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (BookingDetailBookingFeeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_booking_fee, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (BookingDetailBookingFeeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_booking_fee, null, false, _bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; the view must come from
   * booking_detail_booking_fee for the cast below to hold.
   */
  public static BookingDetailBookingFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailBookingFeeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BookingDetailBookingFeeBinding)bind(_bindingComponent, view, R.layout.booking_detail_booking_fee);
  }
}
