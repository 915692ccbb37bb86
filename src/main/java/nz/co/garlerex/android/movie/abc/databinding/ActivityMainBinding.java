/*
 * Binds the activity_main layout, exposing its drawer root, coordinator, content frame, floating
 * action button, footer and a view with id root. Two included layouts come as nested bindings: a
 * collapsing toolbar and the menu drawer. The inflate methods build the tree from the layout and
 * the bind methods wrap an existing one, and overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view and registers both
 * nested bindings with this one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final FrameLayout activityMainContentFrame;

  public final DrawerLayout activityMainDrawerLayout;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final RelativeLayout footerContainer;

  public final CollapsingToolbarLayoutBinding mainactivityCollapsingToolbar;

  public final MenuDrawerContentBinding menuDrawerLayout;

  /**
   * Despite its name, this is the view with id root, not the top of the tree; getRoot() returns
   * activityMainDrawerLayout.
   */
  public final WindowInsetsRelativeLayout root;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMainContentFrame, DrawerLayout activityMainDrawerLayout,
      CoordinatorLayout coordinator, FloatingActionButton fab, RelativeLayout footerContainer,
      CollapsingToolbarLayoutBinding mainactivityCollapsingToolbar,
      MenuDrawerContentBinding menuDrawerLayout, WindowInsetsRelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainContentFrame = activityMainContentFrame;
    this.activityMainDrawerLayout = activityMainDrawerLayout;
    this.coordinator = coordinator;
    this.fab = fab;
    this.footerContainer = footerContainer;
    this.mainactivityCollapsingToolbar = mainactivityCollapsingToolbar;
    // Each nested binding is registered right after it is assigned, so both know this binding
    // contains them.
    setContainedBinding(this.mainactivityCollapsingToolbar);
    this.menuDrawerLayout = menuDrawerLayout;
    setContainedBinding(this.menuDrawerLayout);
    this.root = root;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_main under root and returns the binding for the
    // new views; attachToRoot decides whether they are added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and false return a detached tree for the caller to attach.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
