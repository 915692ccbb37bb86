/*
 * Binds the activity_gethelp layout and exposes its root CoordinatorLayout and the FrameLayout
 * inside it as final fields, so callers reach them without looking views up. The inflate methods
 * build a new view tree from that layout, and the bind methods wrap a tree that already exists.
 * Every overload without a component passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload that does the work. Dirty-flag tracking and rebinding are left to the implementing
 * subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGethelpBinding extends ViewDataBinding {
  public final FrameLayout content;

  public final CoordinatorLayout coordinator;

  /**
   * Subclasses pass the number of observed local fields straight to ViewDataBinding, and the two
   * views arrive already found and cast.
   */
  public ActivityGethelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.coordinator = coordinator;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() so callers need not supply a component.
   */
  public static ActivityGethelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGethelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGethelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityGethelpBinding>inflateInternal(inflater, R.layout.activity_gethelp, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityGethelpBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the new tree is returned detached, and the caller
    // must add it to a window or view.
    return ViewDataBinding.<ActivityGethelpBinding>inflateInternal(inflater, R.layout.activity_gethelp, null, false, component);
  }

  public static ActivityGethelpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGethelpBinding bind(View view, Object component) {
    return (ActivityGethelpBinding)bind(component, view, R.layout.activity_gethelp);
  }
}
