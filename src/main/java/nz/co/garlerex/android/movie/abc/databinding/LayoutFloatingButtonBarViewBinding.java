/*
 * Abstract binding for the floating button bar view layout, holding an IFloatingButtonBarViewModel
 * that the concrete binding sets. Static factories either inflate the layout or bind an existing
 * view. The overloads without a component pass DataBindingUtil's default component on.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFloatingButtonBarViewBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called on the implementation; getViewModel returns it as it is.
   */
  public IFloatingButtonBarViewModel mViewModel;

  public LayoutFloatingButtonBarViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(IFloatingButtonBarViewModel viewModel);

  public IFloatingButtonBarViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutFloatingButtonBarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarViewBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root.
    return ViewDataBinding.<LayoutFloatingButtonBarViewBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_view, null, false, bindingComponent);
  }

  public static LayoutFloatingButtonBarViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With a parent, its layout parameters apply; attachToRoot decides whether the root is added
    // now.
    return ViewDataBinding.<LayoutFloatingButtonBarViewBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_view, root, attachToRoot, bindingComponent);
  }

  public static LayoutFloatingButtonBarViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarViewBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view was inflated from layout_floating_button_bar_view.
    return (LayoutFloatingButtonBarViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_floating_button_bar_view);
  }
}
