/*
 * Provides the base type for the selection list layout, holding the rows' view models in a single
 * list field. It also offers static factories that inflate R.layout.layout_selection_list or bind
 * an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the overloads that take one, which call inflateInternal or the base bind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

/**
 * Binding for layout_selection_list. Its one variable is a ObservableList of selection-item view
 * models, and subclasses implement setItems to schedule a rebind.
 */
public abstract class LayoutSelectionListBinding extends ViewDataBinding {
  /**
   * Null until setItems stores a list; getItems returns this reference unchanged.
   */
  public ObservableList<SelectionItemListViewModel.SelectionItemViewModel> mItems;

  public LayoutSelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is how many observable slots the base class tracks;
    // LayoutSelectionListBindingImpl passes 1, for the items list.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItems(ObservableList<SelectionItemListViewModel.SelectionItemViewModel> items);

  public ObservableList<SelectionItemListViewModel.SelectionItemViewModel> getItems() {
    return mItems;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a binding component.
   */
  public static LayoutSelectionListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<LayoutSelectionListBinding>inflateInternal(inflater, R.layout.layout_selection_list, root, attachToRoot, component);
  }

  public static LayoutSelectionListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutSelectionListBinding>inflateInternal(inflater, R.layout.layout_selection_list, null, false, component);
  }

  public static LayoutSelectionListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionListBinding bind(View view, Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (LayoutSelectionListBinding)bind(component, view, R.layout.layout_selection_list);
  }
}
