/*
 * Abstract binding for the two-line floating button bar layout, which exposes its icon and text
 * views as fields and keeps the ButtonModel that the concrete binding sets. Static factories
 * either inflate the layout or bind an existing view. Those without a component argument forward
 * to the overloads that take one, passing DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFloatingButtonBarTwoLinesActionBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped views, so callers can reach the icon and the
   * text directly.
   */
  public final ImageView icon;

  public final TextView textView;

  /**
   * Null until setViewModel is called on the implementation; getViewModel returns it unchanged.
   */
  public ButtonModel mViewModel;

  public LayoutFloatingButtonBarTwoLinesActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textView = textView;
  }

  public abstract void setViewModel(ButtonModel viewModel);

  public ButtonModel getViewModel() {
    return mViewModel;
  }

  public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Uses no parent and does not attach, so the caller must place the returned root.
    return ViewDataBinding.<LayoutFloatingButtonBarTwoLinesActionBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_two_lines_action, null, false, bindingComponent);
  }

  public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarTwoLinesActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The parent supplies the layout parameters; attachToRoot decides whether the root is added to
    // it immediately.
    return ViewDataBinding.<LayoutFloatingButtonBarTwoLinesActionBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_two_lines_action, root, attachToRoot, bindingComponent);
  }

  public static LayoutFloatingButtonBarTwoLinesActionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarTwoLinesActionBinding bind(View view,
      Object bindingComponent) {
    // The cast holds only for views inflated from layout_floating_button_bar_two_lines_action.
    return (LayoutFloatingButtonBarTwoLinesActionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_floating_button_bar_two_lines_action);
  }
}
