/*
 * Declares the view holder for R.layout.form_header_update, with final references to its title and
 * description TextViews and a HeadingFormElement slot that subclasses fill through setViewModel.
 * Every static inflate overload ends in inflateInternal with that layout id. The bind overloads
 * bind an existing view against the same id. Either way the caller gets back the binding the data
 * binding runtime creates for that layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement;

import androidx.databinding.DataBindingUtil;

public abstract class FormHeaderUpdateBinding extends ViewDataBinding {
  public final TextView formDescription;

  public final TextView formTitle;

  /**
   * Holds the last model given to setViewModel, null until then; getViewModel returns it as is.
   */
  public HeadingFormElement mViewModel;

  public FormHeaderUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView formDescription, TextView formTitle) {
    // _localFieldCount tells the base how many observable registration slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.formDescription = formDescription;
    this.formTitle = formTitle;
  }

  public abstract void setViewModel(HeadingFormElement viewModel);

  public HeadingFormElement getViewModel() {
    return mViewModel;
  }

  public static FormHeaderUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FormHeaderUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormHeaderUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the inflated layout is added to root or only uses root for its
    // layout parameters.
    return ViewDataBinding.<FormHeaderUpdateBinding>inflateInternal(inflater, R.layout.form_header_update, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FormHeaderUpdateBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root is detached; the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<FormHeaderUpdateBinding>inflateInternal(inflater, R.layout.form_header_update, null, false, bindingComponent);
  }

  public static FormHeaderUpdateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormHeaderUpdateBinding bind(View view, Object bindingComponent) {
    // Wraps an already inflated view instead of inflating a new one; the layout id tells the
    // runtime which binding to build.
    return (FormHeaderUpdateBinding)bind(bindingComponent, view, R.layout.form_header_update);
  }
}
