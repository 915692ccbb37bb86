/*
 * Abstract binding type for the disabled payment option list item. It holds an
 * IDisabledPaymentMethodViewModel and offers static inflate and bind factories for
 * R.layout.list_item_disabled_payment_options. A concrete subclass implements setViewModel and
 * writes the view model's text to the layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemDisabledPaymentOptionsBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel; getViewModel returns it as is, and it may be null.
   */
  public IDisabledPaymentMethodViewModel mViewModel;

  public ListItemDisabledPaymentOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setViewModel(IDisabledPaymentMethodViewModel viewModel);

  public IDisabledPaymentMethodViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three non-deprecated entry points delegate to the deprecated overloads with DataBindingUtil.getDefaultComponent() as the
   * binding component.
   */
  public static ListItemDisabledPaymentOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDisabledPaymentOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDisabledPaymentOptionsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ListItemDisabledPaymentOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the layout with the given parent and attach flag, and returns the binding created
    // for it.
    return ViewDataBinding.<ListItemDisabledPaymentOptionsBinding>inflateInternal(inflater, R.layout.list_item_disabled_payment_options, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ListItemDisabledPaymentOptionsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ListItemDisabledPaymentOptionsBinding>inflateInternal(inflater, R.layout.list_item_disabled_payment_options, null, false, bindingComponent);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListItemDisabledPaymentOptionsBinding bind(View view, Object bindingComponent) {
    // Binds to a view that is already inflated from this layout rather than inflating a new one.
    return (ListItemDisabledPaymentOptionsBinding)bind(bindingComponent, view, R.layout.list_item_disabled_payment_options);
  }
}
