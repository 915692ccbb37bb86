/*
 * Binds the views of R.layout.layout_selection_item, keeping final references to three TextViews
 * and a RadioButton passed in by a subclass, plus the current SelectionItemViewModel. The inflate
 * overloads build the view tree from that layout, and the bind overloads attach to a view already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take a component. setViewModel is
 * abstract; LayoutSelectionItemBindingImpl implements it by storing the model and scheduling a
 * rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutSelectionItemBinding extends ViewDataBinding {
  public final TextView description;

  public final TextView information;

  public final RadioButton radioButton;

  public final TextView title;

  /**
   * Null until a subclass stores a view model; getViewModel returns this reference unchanged.
   */
  public SelectionItemListViewModel.SelectionItemViewModel mViewModel;

  public LayoutSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView information, RadioButton radioButton, TextView title) {
    // _localFieldCount sets how many observable slots the base class tracks for change listening;
    // the four views are stored as given, without checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.information = information;
    this.radioButton = radioButton;
    this.title = title;
  }

  public abstract void setViewModel(SelectionItemListViewModel.SelectionItemViewModel viewModel);

  public SelectionItemListViewModel.SelectionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a binding component.
   */
  public static LayoutSelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSelectionItemBinding>inflateInternal(inflater, R.layout.layout_selection_item, root, attachToRoot, component);
  }

  public static LayoutSelectionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false returns a detached view tree, so no parent supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSelectionItemBinding>inflateInternal(inflater, R.layout.layout_selection_item, null, false, component);
  }

  public static LayoutSelectionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectionItemBinding bind(View view, Object component) {
    // The base bind returns a plain ViewDataBinding, which is cast to this type.
    return (LayoutSelectionItemBinding)bind(component, view, R.layout.layout_selection_item);
  }
}
