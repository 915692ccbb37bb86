/*
 * Declares the section-header row binding: one title TextView and the OrderSummaryRowModelSection
 * it shows, plus static factories for the ordersummary_row_section layout. The inflate overloads
 * fill in a null parent, no attach, or the DataBindingUtil default component, and end in
 * ViewDataBinding.inflateInternal. bind casts the binding found for an existing view. The model is
 * read through getModel and changed through the abstract setModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelSection;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowSectionBinding extends ViewDataBinding {
  /**
   * Title text of the section header.
   */
  @NonNull
  public final TextView orderSummaryConcessionSectionTitle;

  /**
   * getModel returns whatever was last stored here, whether by setModel or by a direct write.
   */
  public OrderSummaryRowModelSection mModel;

  public OrdersummaryRowSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView orderSummaryConcessionSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryConcessionSectionTitle = orderSummaryConcessionSectionTitle;
  }

  public abstract void setModel(@Nullable OrderSummaryRowModelSection model);

  @Nullable
  public OrderSummaryRowModelSection getModel() {
    return mModel;
  }

  @NonNull
  public static OrdersummaryRowSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowSectionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static OrdersummaryRowSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate overload ends here; attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<OrdersummaryRowSectionBinding>inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_section, root, attachToRoot, component);
  }

  public static OrdersummaryRowSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowSectionBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having come from the section row layout.
    return (OrdersummaryRowSectionBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_section);
  }
}
