/*
 * Declares the views and view-model field for the list_item_payment_qantas_points row, plus static
 * factories that inflate that layout or bind an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in bind, with the layout id. They
 * use DataBindingUtil's default component unless one is passed. A subclass supplies setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPaymentQantasPointsBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RadioButton radioButton;

  public final TextView title;

  /**
   * Set through the subclass's setViewModel; getViewModel returns null until one is assigned.
   */
  public QantasPointsPaymentOptionViewModel mViewModel;

  public ListItemPaymentQantasPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, RadioButton radioButton, TextView title) {
    // _localFieldCount is how many observables the subclass can watch; the Impl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.radioButton = radioButton;
    this.title = title;
  }

  public abstract void setViewModel(QantasPointsPaymentOptionViewModel viewModel);

  public QantasPointsPaymentOptionViewModel getViewModel() {
    return mViewModel;
  }

  public static ListItemPaymentQantasPointsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(). Pass a component through the four-argument overload
    // only when one is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemPaymentQantasPointsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentQantasPointsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemPaymentQantasPointsBinding>inflateInternal(inflater, R.layout.list_item_payment_qantas_points, root, attachToRoot, component);
  }

  @Deprecated
  public static ListItemPaymentQantasPointsBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attachToRoot mean the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ListItemPaymentQantasPointsBinding>inflateInternal(inflater, R.layout.list_item_payment_qantas_points, null, false, component);
  }

  public static ListItemPaymentQantasPointsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentQantasPointsBinding bind(View view,
      Object component) {
    // Looks up the binding for view under this layout id and casts the result to this type.
    return (ListItemPaymentQantasPointsBinding)bind(component, view, R.layout.list_item_payment_qantas_points);
  }
}
