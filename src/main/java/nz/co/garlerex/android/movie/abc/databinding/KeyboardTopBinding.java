/*
 * Exposes the views of the keyboard_top layout (a title, a ModalTextEntryEditText input, a done
 * label, a guideline and a shadow view) and the ModalTextEntryViewModel behind them. Inflation
 * goes through inflateInternal with R.layout.keyboard_top, and the overloads that omit a component
 * fill in DataBindingUtil's default one. bind wraps a view that already holds this layout.
 * Assigning the view model through the abstract setViewModel, rather than mViewModel directly, is
 * what lets the subclass mark the views stale.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryEditText;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class KeyboardTopBinding extends ViewDataBinding {
  public final AppCompatTextView done;

  public final View fakeShadow;

  public final Guideline guideline;

  public final ModalTextEntryEditText input;

  public final AppCompatTextView title;

  /**
   * The subclass's click and text-change handlers also read this field, and they do nothing while
   * it is null.
   */
  public ModalTextEntryViewModel mViewModel;

  /**
   * The subclass passes the views it found in the inflated layout; guideline and fakeShadow carry
   * no bound values.
   */
  public KeyboardTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView done, View fakeShadow, Guideline guideline,
      ModalTextEntryEditText input, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.fakeShadow = fakeShadow;
    this.guideline = guideline;
    this.input = input;
    this.title = title;
  }

  public abstract void setViewModel(ModalTextEntryViewModel viewModel);

  public ModalTextEntryViewModel getViewModel() {
    return mViewModel;
  }

  public static KeyboardTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static KeyboardTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<KeyboardTopBinding>inflateInternal(inflater, R.layout.keyboard_top, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static KeyboardTopBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<KeyboardTopBinding>inflateInternal(inflater, R.layout.keyboard_top, null, false, bindingComponent);
  }

  public static KeyboardTopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardTopBinding bind(View view, Object bindingComponent) {
    return (KeyboardTopBinding)bind(bindingComponent, view, R.layout.keyboard_top);
  }
}
