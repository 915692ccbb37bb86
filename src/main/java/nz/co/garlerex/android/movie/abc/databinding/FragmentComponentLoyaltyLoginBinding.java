/*
 * Holds the fifteen views of the loyalty login layout, together with a LoyaltyLoginViewModel slot
 * that getViewModel reads. The static factories inflate or bind
 * R.layout.fragment_component_loyalty_login. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to ViewDataBinding.bind or inflateInternal,
 * casting the result to this type. Setting the view model is left abstract, so a subclass decides
 * how a new model is stored and what rebinding it triggers.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentLoyaltyLoginBinding extends ViewDataBinding {
  public final TextView description;

  public final TextView forgotPassword;

  public final ConstraintLayout forgotPasswordSignupContainer;

  public final Button loginButton;

  public final RelativeLayout loginButtonContainer;

  public final ProgressBar loginSpinner;

  public final ConstraintLayout loyaltyLoginContainer;

  public final ImageView loyaltyLogo;

  public final EditText passwordEditText;

  public final TextInputLayout passwordInputLayout;

  public final TextView signupQuestion;

  public final TextView signupText;

  public final TextView title;

  public final AutoCompleteTextView usernameEditText;

  public final TextInputLayout usernameInputLayout;

  /**
   * Nothing in this class assigns the field, so it holds whatever a subclass's setViewModel
   * stores, and it is null before that.
   */
  public LoyaltyLoginViewModel mViewModel;

  public FragmentComponentLoyaltyLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView forgotPassword,
      ConstraintLayout forgotPasswordSignupContainer, Button loginButton,
      RelativeLayout loginButtonContainer, ProgressBar loginSpinner,
      ConstraintLayout loyaltyLoginContainer, ImageView loyaltyLogo, EditText passwordEditText,
      TextInputLayout passwordInputLayout, TextView signupQuestion, TextView signupText,
      TextView title, AutoCompleteTextView usernameEditText, TextInputLayout usernameInputLayout) {
    // The subclass supplies _localFieldCount, which sizes the base class tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.forgotPassword = forgotPassword;
    this.forgotPasswordSignupContainer = forgotPasswordSignupContainer;
    this.loginButton = loginButton;
    this.loginButtonContainer = loginButtonContainer;
    this.loginSpinner = loginSpinner;
    this.loyaltyLoginContainer = loyaltyLoginContainer;
    this.loyaltyLogo = loyaltyLogo;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.signupQuestion = signupQuestion;
    this.signupText = signupText;
    this.title = title;
    this.usernameEditText = usernameEditText;
    this.usernameInputLayout = usernameInputLayout;
  }

  /**
   * The view must be the root of fragment_component_loyalty_login. Binding uses
   * DataBindingUtil.getDefaultComponent().
   */
  public static FragmentComponentLoyaltyLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentLoyaltyLoginBinding inflate(
      LayoutInflater inflater) {
    // This delegates to the component overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations are expected to record the model in mViewModel, because getViewModel only
   * returns that field.
   */
  public abstract void setViewModel(LoyaltyLoginViewModel viewModel);

  public LoyaltyLoginViewModel getViewModel() {
    // This returns the field directly; it is null if no model has been set.
    return mViewModel;
  }

  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding bind(View view,
      Object component) {
    // The cast holds only when the view is the root of this layout, because the layout id passed
    // here picks the binding class.
    return (FragmentComponentLoyaltyLoginBinding)ViewDataBinding.bind(component, view, R.layout.fragment_component_loyalty_login);
  }

  /**
   * Same as the four-argument overload, using DataBindingUtil.getDefaultComponent().
   */
  public static FragmentComponentLoyaltyLoginBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // When root is null and attachToRoot is false, the tree is inflated detached, the same result
    // as the two-argument overload.
    return (FragmentComponentLoyaltyLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_loyalty_login, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding inflate(
      LayoutInflater inflater, Object component) {
    // This is the same as calling the four-argument overload with a null parent and attachToRoot
    // false.
    return (FragmentComponentLoyaltyLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_loyalty_login, null, false, component);
  }
}
