/*
 * Defines the base binding for R.layout.layout_summary_total, holding four TextViews passed in by
 * a subclass constructor and the BookingTotalViewModel last stored for it. A subclass implements
 * setViewModel. The inflate overloads build the view tree from that layout, and the bind overloads
 * attach to a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutSummaryTotalBinding extends ViewDataBinding {
  public final TextView textViewBookingFee;

  public final TextView textViewPointsDetails;

  public final TextView textViewTotalPoints;

  public final TextView textViewTotalPrice;

  /**
   * Null until a subclass stores a view model; getViewModel returns it unchanged.
   */
  public BookingTotalViewModel mViewModel;

  public LayoutSummaryTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewBookingFee, TextView textViewPointsDetails, TextView textViewTotalPoints,
      TextView textViewTotalPrice) {
    // _localFieldCount sets how many observable slots the base class tracks; the TextViews are
    // stored as given, without checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewBookingFee = textViewBookingFee;
    this.textViewPointsDetails = textViewPointsDetails;
    this.textViewTotalPoints = textViewTotalPoints;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  public abstract void setViewModel(BookingTotalViewModel viewModel);

  public BookingTotalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a binding component.
   */
  public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSummaryTotalBinding>inflateInternal(inflater, R.layout.layout_summary_total, root, attachToRoot, component);
  }

  public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSummaryTotalBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the tree is returned detached and no parent
    // supplies layout parameters.
    return ViewDataBinding.<LayoutSummaryTotalBinding>inflateInternal(inflater, R.layout.layout_summary_total, null, false, component);
  }

  public static LayoutSummaryTotalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSummaryTotalBinding bind(View view, Object component) {
    // The base bind returns a plain ViewDataBinding, and the cast gives this layout's type.
    return (LayoutSummaryTotalBinding)bind(component, view, R.layout.layout_summary_total);
  }
}
