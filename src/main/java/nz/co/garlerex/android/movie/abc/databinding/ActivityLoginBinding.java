/*
 * Binds the activity_login layout: a drawer at the top of the tree, an app bar, a toolbar and its
 * title text, a coordinator, a content frame, a progress bar and a footer. The included
 * menu_drawer_content is exposed as its own MenuDrawerContentBinding. The inflate methods create
 * the tree from the layout and the bind methods wrap an existing one, and overloads lacking a
 * component fill in DataBindingUtil.getDefaultComponent(). The constructor stores every view and
 * links the nested menu binding to this one, while flag tracking and rebinding belong to the
 * implementing subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final DrawerLayout activityLoginDrawerLayout;

  public final AppBarLayout appbar;

  public final FrameLayout contentFrame;

  public final CoordinatorLayout coordinator;

  public final RelativeLayout footerContainer;

  public final MenuDrawerContentBinding menuDrawerLayout;

  public final ProgressBar progressBar;

  /**
   * Despite its name, this is the view with id root, not the top of the tree; getRoot() returns
   * the view passed as _root, which is activityLoginDrawerLayout.
   */
  public final WindowInsetsRelativeLayout root;

  public final Toolbar toolbar;

  public final TextView toolbarText;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout activityLoginDrawerLayout, AppBarLayout appbar, FrameLayout contentFrame,
      CoordinatorLayout coordinator, RelativeLayout footerContainer,
      MenuDrawerContentBinding menuDrawerLayout, ProgressBar progressBar,
      WindowInsetsRelativeLayout root, Toolbar toolbar, TextView toolbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginDrawerLayout = activityLoginDrawerLayout;
    this.appbar = appbar;
    this.contentFrame = contentFrame;
    this.coordinator = coordinator;
    this.footerContainer = footerContainer;
    this.menuDrawerLayout = menuDrawerLayout;
    // Registering the nested binding right after assignment tells it that this binding contains
    // it.
    setContainedBinding(this.menuDrawerLayout);
    this.progressBar = progressBar;
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_login under root and returns the binding for the
    // new views; attachToRoot decides whether they are added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing no parent and false returns a detached tree that the caller must attach itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(View view, Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
