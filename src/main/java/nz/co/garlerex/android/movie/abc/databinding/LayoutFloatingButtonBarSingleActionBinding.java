/*
 * Abstract binding for the single-action floating button bar layout. It keeps the ButtonModel that
 * the concrete binding sets, and offers static factories that either inflate the layout or attach
 * to an existing view. Each factory without a component argument forwards to its component-taking
 * sibling with DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFloatingButtonBarSingleActionBinding extends ViewDataBinding {
  /**
   * Set through setViewModel in the implementation; it is null until then, and getViewModel
   * returns it as it is.
   */
  public ButtonModel mViewModel;

  public LayoutFloatingButtonBarSingleActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ButtonModel viewModel);

  public ButtonModel getViewModel() {
    return mViewModel;
  }

  public static LayoutFloatingButtonBarSingleActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarSingleActionBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // its hierarchy.
    return ViewDataBinding.<LayoutFloatingButtonBarSingleActionBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_single_action, null, false, bindingComponent);
  }

  public static LayoutFloatingButtonBarSingleActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarSingleActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With a parent, the parent's layout parameters apply; attachToRoot decides whether the root
    // is added to it now.
    return ViewDataBinding.<LayoutFloatingButtonBarSingleActionBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_single_action, root, attachToRoot, bindingComponent);
  }

  public static LayoutFloatingButtonBarSingleActionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarSingleActionBinding bind(View view,
      Object bindingComponent) {
    // Binds a view that is already inflated; the cast holds only for views from
    // layout_floating_button_bar_single_action.
    return (LayoutFloatingButtonBarSingleActionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_floating_button_bar_single_action);
  }
}
