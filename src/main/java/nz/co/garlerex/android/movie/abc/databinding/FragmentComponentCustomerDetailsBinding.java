/*
 * Declares the customer-details form binding: five final view fields for the form container and
 * for the email, first-name, last-name and phone inputs, plus static factories for the
 * customer-details layout. It holds no view model or variable, so callers read and write the
 * inputs through these fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationAutoCompleteTextView;
import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText;
import nz.co.garlerex.android.movie.abc.ui.views.NoSelectionValidationEditText;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentCustomerDetailsBinding extends ViewDataBinding {
  public final LinearLayout customerDetailsFormContainer;

  /**
   * Email uses an auto-complete view type and phone a NoSelectionValidationEditText, unlike the
   * MaterialValidationEditText name fields; code reading them must use the matching types.
   */
  public final MaterialValidationAutoCompleteTextView fragmentComponentCustomerDetailsEmailEdit;

  public final MaterialValidationEditText fragmentComponentCustomerDetailsFirstNameEdit;

  public final MaterialValidationEditText fragmentComponentCustomerDetailsLastNameEdit;

  public final NoSelectionValidationEditText fragmentComponentCustomerDetailsPhoneEdit;

  /**
   * Parameters arrive in alphabetical field order, and a subclass must pass its views in exactly
   * this order. The first- and last-name inputs share one type, so swapping them would still
   * compile.
   */
  public FragmentComponentCustomerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customerDetailsFormContainer,
      MaterialValidationAutoCompleteTextView fragmentComponentCustomerDetailsEmailEdit,
      MaterialValidationEditText fragmentComponentCustomerDetailsFirstNameEdit,
      MaterialValidationEditText fragmentComponentCustomerDetailsLastNameEdit,
      NoSelectionValidationEditText fragmentComponentCustomerDetailsPhoneEdit) {
    // The superclass records the component, the root and the observed-field count before the five
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.customerDetailsFormContainer = customerDetailsFormContainer;
    this.fragmentComponentCustomerDetailsEmailEdit = fragmentComponentCustomerDetailsEmailEdit;
    this.fragmentComponentCustomerDetailsFirstNameEdit = fragmentComponentCustomerDetailsFirstNameEdit;
    this.fragmentComponentCustomerDetailsLastNameEdit = fragmentComponentCustomerDetailsLastNameEdit;
    this.fragmentComponentCustomerDetailsPhoneEdit = fragmentComponentCustomerDetailsPhoneEdit;
  }

  @Deprecated
  public static FragmentComponentCustomerDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes an explicit component, while the non-deprecated overloads always pass DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentComponentCustomerDetailsBinding>inflateInternal(inflater, R.layout.fragment_component_customer_details, root, attachToRoot, component);
  }

  public static FragmentComponentCustomerDetailsBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentCustomerDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and with attachToRoot false; the caller must attach the returned
    // root.
    return ViewDataBinding.<FragmentComponentCustomerDetailsBinding>inflateInternal(inflater, R.layout.fragment_component_customer_details, null, false, component);
  }

  public static FragmentComponentCustomerDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentCustomerDetailsBinding bind(View view) {
    // Binds with DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentCustomerDetailsBinding bind(View view,
      Object component) {
    // The cast succeeds only when the binding returned for this layout id is of this type.
    return (FragmentComponentCustomerDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_component_customer_details);
  }
}
