/*
 * Declares the view holder for R.layout.form_password_entry, with final references to a Material
 * TextInputEditText and its TextInputLayout and a PasswordEntryFormElement slot that subclasses
 * fill through setViewModel. Each static inflate overload reaches inflateInternal with that layout
 * id. The bind overloads wrap an already inflated view under the same id, so callers receive the
 * binding the runtime builds for this layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement;

import androidx.databinding.DataBindingUtil;

public abstract class FormPasswordEntryBinding extends ViewDataBinding {
  public final TextInputEditText formEntryEditText;

  public final TextInputLayout formPasswordInputLayout;

  /**
   * Holds the most recent model passed to setViewModel, null before the first call; getViewModel
   * returns it directly.
   */
  public PasswordEntryFormElement mViewModel;

  public FormPasswordEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText formEntryEditText,
      TextInputLayout formPasswordInputLayout) {
    // _localFieldCount sets how many observable registration slots the base reserves for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.formEntryEditText = formEntryEditText;
    this.formPasswordInputLayout = formPasswordInputLayout;
  }

  public abstract void setViewModel(PasswordEntryFormElement viewModel);

  public PasswordEntryFormElement getViewModel() {
    return mViewModel;
  }

  public static FormPasswordEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FormPasswordEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormPasswordEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FormPasswordEntryBinding>inflateInternal(inflater, R.layout.form_password_entry, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FormPasswordEntryBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FormPasswordEntryBinding>inflateInternal(inflater, R.layout.form_password_entry, null, false, bindingComponent);
  }

  public static FormPasswordEntryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormPasswordEntryBinding bind(View view, Object bindingComponent) {
    // Binds a view already inflated from form_password_entry instead of inflating a new one.
    return (FormPasswordEntryBinding)bind(bindingComponent, view, R.layout.form_password_entry);
  }
}
