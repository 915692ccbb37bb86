/*
 * Holds the six views of the gift card payment layout and offers static factories that either
 * inflate R.layout.fragment_component_gift_card_payment or bind a root that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overloads
 * that take one. Those call ViewDataBinding.bind or inflateInternal and cast the result to this
 * type. A subclass constructor receives the views already looked up and stores them in final
 * fields, so each field is fixed for the life of the binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentGiftCardPaymentBinding extends ViewDataBinding {
  public final MaterialValidationEditText fragmentComponentGiftCardBarcode;

  public final ImageView fragmentComponentGiftCardCameraImage;

  public final LinearLayout fragmentComponentGiftCardForm;

  public final RadioButton fragmentComponentGiftCardPaymentRadioButton;

  public final EditText fragmentComponentGiftCardPin;

  public final ProgressBar fragmentComponentGiftCardSpinner;

  public FragmentComponentGiftCardPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialValidationEditText fragmentComponentGiftCardBarcode,
      ImageView fragmentComponentGiftCardCameraImage, LinearLayout fragmentComponentGiftCardForm,
      RadioButton fragmentComponentGiftCardPaymentRadioButton, EditText fragmentComponentGiftCardPin,
      ProgressBar fragmentComponentGiftCardSpinner) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size the tracking of observable
    // fields this binding listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentGiftCardBarcode = fragmentComponentGiftCardBarcode;
    this.fragmentComponentGiftCardCameraImage = fragmentComponentGiftCardCameraImage;
    this.fragmentComponentGiftCardForm = fragmentComponentGiftCardForm;
    this.fragmentComponentGiftCardPaymentRadioButton = fragmentComponentGiftCardPaymentRadioButton;
    this.fragmentComponentGiftCardPin = fragmentComponentGiftCardPin;
    this.fragmentComponentGiftCardSpinner = fragmentComponentGiftCardSpinner;
  }

  /**
   * The view must be the root of fragment_component_gift_card_payment. Binding uses
   * DataBindingUtil.getDefaultComponent(), the same as the other overloads without a component.
   */
  public static FragmentComponentGiftCardPaymentBinding bind(View view) {
    // Any layout tag on the view decides which binding class is created; the cast inside the
    // two-argument overload assumes that it names this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentGiftCardPaymentBinding inflate(
      LayoutInflater inflater) {
    // This leads to the component overload below, which inflates with a null parent and
    // attachToRoot false, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads without a component all route here or to inflateInternal below, passing
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static FragmentComponentGiftCardPaymentBinding bind(View view,
      Object component) {
    // ViewDataBinding.bind creates the binding for the given layout id, and the cast narrows it to
    // this abstract type for callers.
    return (FragmentComponentGiftCardPaymentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_component_gift_card_payment);
  }

  public static FragmentComponentGiftCardPaymentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root is only
    // used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentGiftCardPaymentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id is fixed here, so every inflate overload in this class produces the same view
    // tree.
    return (FragmentComponentGiftCardPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_gift_card_payment, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentComponentGiftCardPaymentBinding inflate(
      LayoutInflater inflater, Object component) {
    // Passing a null parent means no parent layout parameters are applied to the inflated root.
    return (FragmentComponentGiftCardPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_gift_card_payment, null, false, component);
  }
}
