/*
 * Declares the credit-card payment form binding. It has twelve final view fields: the scroll
 * container, the heading, the radio button, the form and expiry layouts, six
 * MaterialValidationEditText inputs and a remember-details check box. No view model or variable is
 * declared, so callers work with these views directly after inflation. Static factories either
 * inflate the credit-card layout or wrap a view already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated variants, which call the
 * ViewDataBinding helpers with this layout's id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentCreditCardPaymentBinding extends ViewDataBinding {
  public final LinearLayout fragmentComponentCreditCardExpiry;

  public final MaterialValidationEditText fragmentComponentCreditCardExpiryMonthEditText;

  public final MaterialValidationEditText fragmentComponentCreditCardExpiryYearEditText;

  public final LinearLayout fragmentComponentCreditCardForm;

  public final TextView fragmentComponentCreditCardHeading;

  public final MaterialValidationEditText fragmentComponentCreditCardNameOnCardEditText;

  public final MaterialValidationEditText fragmentComponentCreditCardNumberEditText;

  public final RadioButton fragmentComponentCreditCardRadioButton;

  public final CheckBox fragmentComponentCreditCardRememberDetailsCheckbox;

  /**
   * Filled by the subclass from bindings slot 0, the one slot not looked up by id.
   */
  public final ScrollView fragmentComponentCreditCardScrollView;

  public final MaterialValidationEditText fragmentComponentCreditCardSecurityCodeEditText;

  public final MaterialValidationEditText fragmentComponentCreditCardZipCodeEditText;

  /**
   * The parameters follow alphabetical field order, not layout order, and the subclass maps each
   * bindings slot to its matching position. Reordering them here requires matching changes there;
   * since six parameters share MaterialValidationEditText, a swap would still compile.
   */
  public FragmentComponentCreditCardPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentComponentCreditCardExpiry,
      MaterialValidationEditText fragmentComponentCreditCardExpiryMonthEditText,
      MaterialValidationEditText fragmentComponentCreditCardExpiryYearEditText,
      LinearLayout fragmentComponentCreditCardForm, TextView fragmentComponentCreditCardHeading,
      MaterialValidationEditText fragmentComponentCreditCardNameOnCardEditText,
      MaterialValidationEditText fragmentComponentCreditCardNumberEditText,
      RadioButton fragmentComponentCreditCardRadioButton,
      CheckBox fragmentComponentCreditCardRememberDetailsCheckbox,
      ScrollView fragmentComponentCreditCardScrollView,
      MaterialValidationEditText fragmentComponentCreditCardSecurityCodeEditText,
      MaterialValidationEditText fragmentComponentCreditCardZipCodeEditText) {
    // The superclass records the component, the root and the observed-field count before the
    // twelve views are stored; each field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentCreditCardExpiry = fragmentComponentCreditCardExpiry;
    this.fragmentComponentCreditCardExpiryMonthEditText = fragmentComponentCreditCardExpiryMonthEditText;
    this.fragmentComponentCreditCardExpiryYearEditText = fragmentComponentCreditCardExpiryYearEditText;
    this.fragmentComponentCreditCardForm = fragmentComponentCreditCardForm;
    this.fragmentComponentCreditCardHeading = fragmentComponentCreditCardHeading;
    this.fragmentComponentCreditCardNameOnCardEditText = fragmentComponentCreditCardNameOnCardEditText;
    this.fragmentComponentCreditCardNumberEditText = fragmentComponentCreditCardNumberEditText;
    this.fragmentComponentCreditCardRadioButton = fragmentComponentCreditCardRadioButton;
    this.fragmentComponentCreditCardRememberDetailsCheckbox = fragmentComponentCreditCardRememberDetailsCheckbox;
    this.fragmentComponentCreditCardScrollView = fragmentComponentCreditCardScrollView;
    this.fragmentComponentCreditCardSecurityCodeEditText = fragmentComponentCreditCardSecurityCodeEditText;
    this.fragmentComponentCreditCardZipCodeEditText = fragmentComponentCreditCardZipCodeEditText;
  }

  /**
   * Passes an explicit component, while the non-deprecated overloads always pass DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static FragmentComponentCreditCardPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentComponentCreditCardPaymentBinding>inflateInternal(inflater, R.layout.fragment_component_credit_card_payment, root, attachToRoot, component);
  }

  public static FragmentComponentCreditCardPaymentBinding inflate(
      LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight through; the one-argument inflate calls this with the default
   * component.
   */
  @Deprecated
  public static FragmentComponentCreditCardPaymentBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentComponentCreditCardPaymentBinding>inflateInternal(inflater, R.layout.fragment_component_credit_card_payment, null, false, component);
  }

  public static FragmentComponentCreditCardPaymentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentCreditCardPaymentBinding bind(View view) {
    // Binds with DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentCreditCardPaymentBinding bind(View view,
      Object component) {
    // ViewDataBinding.bind returns the binding for this layout id; the cast succeeds only when
    // that binding is of this type.
    return (FragmentComponentCreditCardPaymentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_component_credit_card_payment);
  }
}
