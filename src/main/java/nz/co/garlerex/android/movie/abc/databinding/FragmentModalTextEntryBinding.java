/*
 * Typed binding for the fragment_modal_text_entry layout, exposing its root LinearLayout and the
 * binding of an included keyboard_top layout. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, so callers get an instance of a
 * concrete subclass from the data binding runtime rather than constructing one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentModalTextEntryBinding extends ViewDataBinding {
  public final LinearLayout contentContainer;

  public final KeyboardTopBinding keyboardTop;

  public FragmentModalTextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, KeyboardTopBinding keyboardTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.keyboardTop = keyboardTop;
    // Marks keyboardTop as contained in this binding, so the included layout is rebound as part of
    // this parent's passes.
    setContainedBinding(this.keyboardTop);
  }

  public static FragmentModalTextEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent() as the binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentModalTextEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentModalTextEntryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModalTextEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through unchanged; component becomes the binding component of
    // the new binding.
    return ViewDataBinding.<FragmentModalTextEntryBinding>inflateInternal(inflater, R.layout.fragment_modal_text_entry, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentModalTextEntryBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<FragmentModalTextEntryBinding>inflateInternal(inflater, R.layout.fragment_modal_text_entry, null, false, component);
  }

  @Deprecated
  public static FragmentModalTextEntryBinding bind(View view, Object component) {
    // The layout id selects the binding class, so the result is cast to this type.
    return (FragmentModalTextEntryBinding)bind(component, view, R.layout.fragment_modal_text_entry);
  }
}
