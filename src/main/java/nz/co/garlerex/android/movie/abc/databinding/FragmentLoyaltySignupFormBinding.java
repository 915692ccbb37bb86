/*
 * Declares the views and the view-model field for the loyalty signup form layout, with static
 * factories that either inflate that layout or bind an already inflated view. Two of the fields
 * are bindings of included layouts, the loading spinner and the retry panel. The constructor
 * registers them as contained bindings of this one. setViewModel is abstract and is left to the
 * concrete binding, which stores the model in mViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoyaltySignupFormBinding extends ViewDataBinding {
  public final Button actionButton;

  public final RecyclerView formElementList;

  /**
   * Binding of an included layout rather than a plain view. It is registered below as a contained
   * binding.
   */
  public final ListEmptyLoadingGenericBinding formLoadingSpinner;

  public final ListEmptyRetryBinding formRetry;

  public final ProgressBar loginSpinner;

  public final ClickableCheckBox termsCheckbox;

  public final TextView termsRequiredError;

  /**
   * Null until the concrete setViewModel stores a model, and getViewModel returns whatever is
   * stored here.
   */
  public LoyaltySignupFormViewModel mViewModel;

  public FragmentLoyaltySignupFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, RecyclerView formElementList,
      ListEmptyLoadingGenericBinding formLoadingSpinner, ListEmptyRetryBinding formRetry,
      ProgressBar loginSpinner, ClickableCheckBox termsCheckbox, TextView termsRequiredError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.formElementList = formElementList;
    this.formLoadingSpinner = formLoadingSpinner;
    // Registers the included layout's binding as contained in this one, so it is managed as part
    // of this binding. The retry binding below is registered the same way.
    setContainedBinding(this.formLoadingSpinner);
    this.formRetry = formRetry;
    setContainedBinding(this.formRetry);
    this.loginSpinner = loginSpinner;
    this.termsCheckbox = termsCheckbox;
    this.termsRequiredError = termsRequiredError;
  }

  public abstract void setViewModel(LoyaltySignupFormViewModel viewModel);

  public LoyaltySignupFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, passing DataBindingUtil.getDefaultComponent() as the component.
   */
  public static FragmentLoyaltySignupFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Object component is passed straight to inflateInternal together with this layout's
   * resource id.
   */
  @Deprecated
  public static FragmentLoyaltySignupFormBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentLoyaltySignupFormBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_loyalty_signup_form, null, false, bindingComponent);
  }

  /**
   * Chooses parent and attachment explicitly, using the default binding component.
   */
  public static FragmentLoyaltySignupFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltySignupFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // With attachToParent false, parent only supplies layout parameters and the view is not added
    // to it.
    return (FragmentLoyaltySignupFormBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_loyalty_signup_form, parent, attachToParent, bindingComponent);
  }

  /**
   * Binds an already inflated view for fragment_loyalty_signup_form, passing DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  public static FragmentLoyaltySignupFormBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltySignupFormBinding bind(View view, Object bindingComponent) {
    // Casts the framework's result to this type, so the view must have been inflated from
    // fragment_loyalty_signup_form.
    return (FragmentLoyaltySignupFormBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.fragment_loyalty_signup_form);
  }
}
