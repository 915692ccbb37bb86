/*
 * Declares the binding for an extra-information row of the order summary: a container holding a
 * title text and a value text, fed by an "other" row model. Every static inflate and bind overload
 * resolves to ordersummary_row_totals, and the short forms supply DataBindingUtil's default
 * component. setModel is left to the implementation, which turns the model into the two texts.
 * getModel only returns the stored model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowTotalsBinding extends ViewDataBinding {
  public final ConstraintLayout orderSummaryExtraInformation;

  public final TextView orderSummaryExtraInformationTitle;

  public final TextView orderSummaryExtraInformationValue;

  /**
   * Stays null until setModel is called. Both texts are null until then.
   */
  public OrderSummaryRowModelOther mModel;

  public OrdersummaryRowTotalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout orderSummaryExtraInformation,
      TextView orderSummaryExtraInformationTitle, TextView orderSummaryExtraInformationValue) {
    // The implementation passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryExtraInformation = orderSummaryExtraInformation;
    this.orderSummaryExtraInformationTitle = orderSummaryExtraInformationTitle;
    this.orderSummaryExtraInformationValue = orderSummaryExtraInformationValue;
  }

  public static OrdersummaryRowTotalsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OrdersummaryRowTotalsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves adding the row to root up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTotalsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OrdersummaryRowTotalsBinding>inflateInternal(inflater, R.layout.ordersummary_row_totals, root, attachToRoot, component);
  }

  @Deprecated
  public static OrdersummaryRowTotalsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<OrdersummaryRowTotalsBinding>inflateInternal(inflater, R.layout.ordersummary_row_totals, null, false, component);
  }

  public static OrdersummaryRowTotalsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTotalsBinding bind(View view, Object component) {
    // The cast is valid only for views inflated from ordersummary_row_totals.
    return (OrdersummaryRowTotalsBinding)bind(component, view, R.layout.ordersummary_row_totals);
  }

  public OrderSummaryRowModelOther getModel() {
    return mModel;
  }

  public abstract void setModel(OrderSummaryRowModelOther model);
}
