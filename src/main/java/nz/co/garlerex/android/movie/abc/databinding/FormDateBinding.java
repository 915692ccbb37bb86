/*
 * Declares the typed view fields and view model holder for the form_date layout. Static factories
 * either inflate that layout or attach to an existing view, then return the concrete binding for
 * it. Subclasses supply setViewModel and fill mViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement;

import androidx.databinding.DataBindingUtil;

public abstract class FormDateBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText formDateEditText;
  @NonNull
  public final TextInputLayout formDateInputLayout;

  /**
   * Holds whatever the subclass setViewModel stores; getViewModel returns null until then.
   */
  public DateFormElement mViewModel;

  /**
   * _localFieldCount tells the base class how many observable ids the subclass registers.
   */
  public FormDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText formDateEditText, TextInputLayout formDateInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formDateEditText = formDateEditText;
    this.formDateInputLayout = formDateInputLayout;
  }

  public abstract void setViewModel(@Nullable DateFormElement viewModel);

  @Nullable
  public DateFormElement getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates form_date and returns its binding; the cast fails if that layout is
    // bound to another class.
    return (FormDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_date, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and not attached, so the caller must add it to a view
    // tree.
    return (FormDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_date, null, false, component);
  }

  @NonNull
  public static FormDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormDateBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view already inflated from form_date instead of inflating a new one.
    return (FormDateBinding)bind(component, view, R.layout.form_date);
  }

}
