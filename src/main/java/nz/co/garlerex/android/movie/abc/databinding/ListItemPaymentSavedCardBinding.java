/*
 * Declares the views and view-model field for the list_item_payment_saved_card row, plus static
 * factories. The inflate overloads inflate that layout, and the bind overloads attach to an
 * existing view. Each overload delegates to ViewDataBinding.inflateInternal or bind with the
 * layout id, using DataBindingUtil's default component when none is given. A subclass supplies
 * setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPaymentSavedCardBinding extends ViewDataBinding {
  public final TextView detail;

  /**
   * Guidelines are exposed only as positioning references; nothing in this class sets them.
   */
  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final ImageView icon;

  public final RadioButton radioButton;

  public final TextView title;

  /**
   * Assigned through the subclass's setViewModel; null until then, and getViewModel returns it
   * unchanged.
   */
  public ISavedCardPaymentOptionViewModel mViewModel;

  public ListItemPaymentSavedCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detail, Guideline guidelineEnd, Guideline guidelineStart,
      ImageView icon, RadioButton radioButton, TextView title) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icon = icon;
    this.radioButton = radioButton;
    this.title = title;
  }

  public abstract void setViewModel(ISavedCardPaymentOptionViewModel viewModel);

  public ISavedCardPaymentOptionViewModel getViewModel() {
    return mViewModel;
  }

  public static ListItemPaymentSavedCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemPaymentSavedCardBinding inflate(LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentSavedCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemPaymentSavedCardBinding>inflateInternal(inflater, R.layout.list_item_payment_saved_card, root, attachToRoot, component);
  }

  @Deprecated
  public static ListItemPaymentSavedCardBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attachToRoot leave adding the root view to the caller.
    return ViewDataBinding.<ListItemPaymentSavedCardBinding>inflateInternal(inflater, R.layout.list_item_payment_saved_card, null, false, component);
  }

  public static ListItemPaymentSavedCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentSavedCardBinding bind(View view,
      Object component) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (ListItemPaymentSavedCardBinding)bind(component, view, R.layout.list_item_payment_saved_card);
  }
}
