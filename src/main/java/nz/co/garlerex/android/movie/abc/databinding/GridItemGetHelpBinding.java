/*
 * Exposes the views of the grid_item_get_help layout (a description text, an icon, a
 * selection-mark image and the frame that holds it) together with the GetHelpGridItemViewModel
 * they display. The inflate overloads that take no component pass DataBindingUtil's default
 * component to the overloads that inflate R.layout.grid_item_get_help through inflateInternal.
 * bind attaches to a view that already holds that layout. The view model is kept in mViewModel,
 * but only the subclass's setViewModel marks the views stale, so callers should assign it through
 * the setter rather than the field.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class GridItemGetHelpBinding extends ViewDataBinding {
  public final TextView detail;

  public final ImageView icon;

  public final ImageView selected;

  public final FrameLayout selectedContainer;

  /**
   * Read by getViewModel and written by the subclass's setViewModel, which also schedules the
   * views to be refreshed.
   */
  public GetHelpGridItemViewModel mViewModel;

  /**
   * The subclass passes in the views after locating them in the inflated layout; _localFieldCount
   * is the number of observable slots that the subclass will register.
   */
  public GridItemGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detail, ImageView icon, ImageView selected, FrameLayout selectedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.icon = icon;
    this.selected = selected;
    this.selectedContainer = selectedContainer;
  }

  public abstract void setViewModel(GetHelpGridItemViewModel viewModel);

  public GetHelpGridItemViewModel getViewModel() {
    return mViewModel;
  }

  public static GridItemGetHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GridItemGetHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemGetHelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<GridItemGetHelpBinding>inflateInternal(inflater, R.layout.grid_item_get_help, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static GridItemGetHelpBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<GridItemGetHelpBinding>inflateInternal(inflater, R.layout.grid_item_get_help, null, false, bindingComponent);
  }

  public static GridItemGetHelpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemGetHelpBinding bind(View view, Object bindingComponent) {
    return (GridItemGetHelpBinding)bind(bindingComponent, view, R.layout.grid_item_get_help);
  }
}
