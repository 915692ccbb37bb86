/*
 * Declares the logo view field and the HeadingFormElement holder for the form_header_signup
 * layout. Static factories either inflate that layout or attach to an existing view, and return
 * the matching concrete binding. Subclasses supply setViewModel and store the element.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement;

import androidx.databinding.DataBindingUtil;

public abstract class FormHeaderSignupBinding extends ViewDataBinding {

  @NonNull
  public final ImageView loyaltyLogo;

  /**
   * Set by the subclass setViewModel; null until a heading element is bound.
   */
  public HeadingFormElement mViewModel;

  public FormHeaderSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loyaltyLogo) {
    // _localFieldCount sizes the base class's observable registrations for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.loyaltyLogo = loyaltyLogo;
  }

  public abstract void setViewModel(@Nullable HeadingFormElement viewModel);

  @Nullable
  public HeadingFormElement getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the returned root is not attached to any view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast fails if form_header_signup is bound to another class.
    return (FormHeaderSignupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_header_signup, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave adding the root to the caller.
    return (FormHeaderSignupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_header_signup, null, false, component);
  }

  @NonNull
  public static FormHeaderSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormHeaderSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated form_header_signup view rather than inflating a new one.
    return (FormHeaderSignupBinding)bind(component, view, R.layout.form_header_signup);
  }

}
