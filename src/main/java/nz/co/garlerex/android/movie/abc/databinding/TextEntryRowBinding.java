/*
 * Declares the binding type for the text_entry_row layout, which exposes its
 * MultilineDoneButtonEditText and holds an ITextEntryRowViewModel. setViewModel is left abstract.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.text_entry_row, and DataBindingUtil's default component is used when none is given.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel;

public abstract class TextEntryRowBinding extends ViewDataBinding {
  @NonNull
  public final MultilineDoneButtonEditText textEntry;

  /**
   * This field is read by getViewModel and by the subclass's binding code. It is null until a view
   * model is set.
   */
  public ITextEntryRowViewModel mViewModel;

  public TextEntryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultilineDoneButtonEditText textEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textEntry = textEntry;
  }

  public abstract void setViewModel(@Nullable ITextEntryRowViewModel viewModel);

  @Nullable
  public ITextEntryRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TextEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_entry_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters of the layout's root element have no parent to be
    // resolved against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_entry_row, null, false, component);
  }

  public static TextEntryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextEntryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from text_entry_row.
    return (TextEntryRowBinding)bind(component, view, R.layout.text_entry_row);
  }
}
