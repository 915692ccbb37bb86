/*
 * Declares the typed handle for the collapsed cinema-information layout, exposing one image view
 * and a bindable CinemaInformationCollapsedViewModel. The subclass keeps its other views in
 * private fields of its own. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.booking_detail_cinema_information_collapsed, and the result is cast to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingDetailCinemaInformationCollapsedBinding extends ViewDataBinding {
  /**
   * Image found by id at index 2 of the subclass's array; it has no expression of its own.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  public CinemaInformationCollapsedViewModel mViewModel;

  /**
   * Passes only the image view up because the root card and text view are kept by the subclass
   * itself.
   */
  public BookingDetailCinemaInformationCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * An implementation must store the model and request a rebind; with null the information text is
   * bound to null.
   */
  public abstract void setViewModel(@Nullable CinemaInformationCollapsedViewModel viewModel);

  @Nullable
  public CinemaInformationCollapsedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the deprecated four-argument overload with the default component, which inflates
   * R.layout.booking_detail_cinema_information_collapsed.
   */
  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent(), like the other non-deprecated overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformationCollapsedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_information_collapsed, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformationCollapsedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_detail_cinema_information_collapsed, null, false, _bindingComponent);
  }

  /**
   * Binds an existing view, which must come from booking_detail_cinema_information_collapsed for
   * the cast to hold.
   */
  public static BookingDetailCinemaInformationCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaInformationCollapsedBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BookingDetailCinemaInformationCollapsedBinding)bind(_bindingComponent, view, R.layout.booking_detail_cinema_information_collapsed);
  }
}
