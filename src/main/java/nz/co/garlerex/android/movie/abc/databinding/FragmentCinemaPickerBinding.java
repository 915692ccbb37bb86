/*
 * Declares the view fields and view-model slot of the cinema picker layout, plus the static ways
 * to get one: inflate creates the views from R.layout.fragment_cinema_picker, and bind wraps views
 * that already exist. Each non-deprecated overload supplies DataBindingUtil.getDefaultComponent()
 * and delegates to a deprecated one, and subclasses must implement setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentCinemaPickerBinding extends ViewDataBinding {
  public final TextView emptyStateMessage;

  public final TextView emptyStateTitle;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ProgressBar listEmptyLoadingGenericProgress;

  public final TextView listEmptyLoadingGenericText;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Written by setViewModel in FragmentCinemaPickerBindingImpl and read back by getViewModel; it
   * is null until a view model is set.
   */
  public ICinemaPickerViewModel mViewModel;

  /**
   * Stores the views already located in the layout; _localFieldCount is passed to ViewDataBinding
   * as the number of observable listener slots.
   */
  public FragmentCinemaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyStateMessage, TextView emptyStateTitle, Guideline guidelineLeft,
      Guideline guidelineRight, ProgressBar listEmptyLoadingGenericProgress,
      TextView listEmptyLoadingGenericText, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateTitle = emptyStateTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.listEmptyLoadingGenericProgress = listEmptyLoadingGenericProgress;
    this.listEmptyLoadingGenericText = listEmptyLoadingGenericText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * FragmentCinemaPickerBindingImpl stores the view model in mViewModel, marks it dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(ICinemaPickerViewModel viewModel);

  public ICinemaPickerViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentCinemaPickerBinding inflate(LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, as with LayoutInflater.
   */
  public static FragmentCinemaPickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCinemaPickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The deprecated overloads take an explicit component instead of DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentCinemaPickerBinding>inflateInternal(inflater, R.layout.fragment_cinema_picker, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentCinemaPickerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the returned root view still has to be
    // added to a hierarchy.
    return ViewDataBinding.<FragmentCinemaPickerBinding>inflateInternal(inflater, R.layout.fragment_cinema_picker, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout rather than creating new ones.
   */
  public static FragmentCinemaPickerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCinemaPickerBinding bind(View view,
      Object component) {
    return (FragmentCinemaPickerBinding)bind(component, view, R.layout.fragment_cinema_picker);
  }
}
