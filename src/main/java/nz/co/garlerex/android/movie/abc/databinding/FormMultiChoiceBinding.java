/*
 * Declares the view holder for R.layout.form_multi_choice, with final references to a Material
 * TextInputLayout and the AdvancedSpinner inside it, plus a MultiChoiceFormElement slot that
 * subclasses fill through setViewModel. The static inflate overloads all reach inflateInternal
 * with that layout id. The bind overloads wrap an existing view under the same id, so callers get
 * the binding the runtime creates for this layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;

import androidx.databinding.DataBindingUtil;

public abstract class FormMultiChoiceBinding extends ViewDataBinding {
  public final TextInputLayout formMultiChoiceInputLayout;

  public final AdvancedSpinner formMultiChoiceSpinner;

  /**
   * Last model passed to setViewModel, null until then; getViewModel hands it back unchanged.
   */
  public MultiChoiceFormElement mViewModel;

  public FormMultiChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout formMultiChoiceInputLayout,
      AdvancedSpinner formMultiChoiceSpinner) {
    // _localFieldCount is the number of observable slots the subclass registers model fields in.
    super(_bindingComponent, _root, _localFieldCount);
    this.formMultiChoiceInputLayout = formMultiChoiceInputLayout;
    this.formMultiChoiceSpinner = formMultiChoiceSpinner;
  }

  public abstract void setViewModel(MultiChoiceFormElement viewModel);

  public MultiChoiceFormElement getViewModel() {
    return mViewModel;
  }

  public static FormMultiChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FormMultiChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormMultiChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<FormMultiChoiceBinding>inflateInternal(inflater, R.layout.form_multi_choice, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FormMultiChoiceBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent, so the result has no layout parameters from a container until the
    // caller adds it.
    return ViewDataBinding.<FormMultiChoiceBinding>inflateInternal(inflater, R.layout.form_multi_choice, null, false, bindingComponent);
  }

  public static FormMultiChoiceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormMultiChoiceBinding bind(View view, Object bindingComponent) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return (FormMultiChoiceBinding)bind(bindingComponent, view, R.layout.form_multi_choice);
  }
}
