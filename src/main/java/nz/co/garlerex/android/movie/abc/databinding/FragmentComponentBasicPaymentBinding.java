/*
 * Exposes the payment-option layout's radio button and subtitle as fields, and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each path
 * ends in a ViewDataBinding helper that gets this layout's id and a binding component. The
 * overloads that take no component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that do.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentBasicPaymentBinding extends ViewDataBinding {
  public final RadioButton fragmentComponentBasicPaymentRadioButton;

  public final TextView fragmentComponentBasicPaymentSubtitle;

  /**
   * Stores the two views handed in by the subclass, after the superclass has recorded the
   * component, the root and the count of observed fields.
   */
  public FragmentComponentBasicPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton fragmentComponentBasicPaymentRadioButton,
      TextView fragmentComponentBasicPaymentSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentBasicPaymentRadioButton = fragmentComponentBasicPaymentRadioButton;
    this.fragmentComponentBasicPaymentSubtitle = fragmentComponentBasicPaymentSubtitle;
  }

  @Deprecated
  public static FragmentComponentBasicPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes an explicit component, while the non-deprecated overloads always pass DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentComponentBasicPaymentBinding>inflateInternal(inflater, R.layout.fragment_component_basic_payment, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentComponentBasicPaymentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned
    // binding's root to a hierarchy itself.
    return ViewDataBinding.<FragmentComponentBasicPaymentBinding>inflateInternal(inflater, R.layout.fragment_component_basic_payment, null, false, component);
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil.getDefaultComponent() as the component, so callers never supply one.
   */
  public static FragmentComponentBasicPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentBasicPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentBasicPaymentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentBasicPaymentBinding bind(View view,
      Object component) {
    // With its arguments ordered as component, view and layout id, this call resolves to the
    // inherited static ViewDataBinding.bind rather than to the two-argument overload above. The
    // cast holds only if that call returns a binding of this type.
    return (FragmentComponentBasicPaymentBinding)bind(component, view, R.layout.fragment_component_basic_payment);
  }
}
