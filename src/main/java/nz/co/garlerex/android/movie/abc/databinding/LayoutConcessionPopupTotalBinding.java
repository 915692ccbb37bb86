/*
 * Exposes a popup footer's commit button, progress bar and included total section, whose own
 * binding is held as layoutTotal, together with the IConcessionFooterViewModel behind them. The
 * constructor links layoutTotal to this binding, so the nested layout's pending updates run as
 * part of this one's. Inflation resolves R.layout.layout_concession_popup_total through
 * inflateInternal, defaulting to DataBindingUtil's component when none is passed, and bind wraps a
 * view that already has this layout. The view model should be set through setViewModel, since
 * assigning mViewModel alone does not schedule a refresh.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutConcessionPopupTotalBinding extends ViewDataBinding {
  public final Button commitButton;

  public final LayoutTotalBinding layoutTotal;

  public final ProgressBar progressBar;

  /**
   * Typed as the IConcessionFooterViewModel interface, so any footer view model implementing it
   * can be bound here.
   */
  public IConcessionFooterViewModel mViewModel;

  public LayoutConcessionPopupTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, LayoutTotalBinding layoutTotal,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.layoutTotal = layoutTotal;
    // Must follow the assignment of layoutTotal; it makes the included binding part of this
    // binding's rebind cycle.
    setContainedBinding(this.layoutTotal);
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(IConcessionFooterViewModel viewModel);

  public IConcessionFooterViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutConcessionPopupTotalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutConcessionPopupTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConcessionPopupTotalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<LayoutConcessionPopupTotalBinding>inflateInternal(inflater, R.layout.layout_concession_popup_total, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static LayoutConcessionPopupTotalBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<LayoutConcessionPopupTotalBinding>inflateInternal(inflater, R.layout.layout_concession_popup_total, null, false, bindingComponent);
  }

  public static LayoutConcessionPopupTotalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConcessionPopupTotalBinding bind(View view,
      Object bindingComponent) {
    return (LayoutConcessionPopupTotalBinding)bind(bindingComponent, view, R.layout.layout_concession_popup_total);
  }
}
