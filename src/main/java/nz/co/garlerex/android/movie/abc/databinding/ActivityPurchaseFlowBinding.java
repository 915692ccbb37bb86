/*
 * Binds the activity_purchase_flow layout, exposing its drawer, coordinator, floating action
 * button, search view, content frame, footer with its shadow image and a view with id root. The
 * included menu drawer comes as a nested binding. The layout also carries two binding variables, a
 * flag for hiding the toolbar shadow and an IPurchaseFlowViewModel, held in fields with plain
 * getters and abstract setters. The inflate methods build the tree and the bind methods wrap an
 * existing one, filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;
import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPurchaseFlowBinding extends ViewDataBinding {
  public final DrawerLayout activityPurchaseFlowDrawerLayout;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final LinearLayout footerContainer;

  public final ImageView footerContainerShadow;

  public final MenuDrawerContentBinding menuDrawerLayout;

  public final FrameLayout purchaseFlowContent;

  public final WindowInsetsRelativeLayout root;

  public final SearchView searchView;

  /**
   * Starts false, Java's default for a boolean field.
   */
  public boolean mHideToolbarShadow;

  /**
   * Null until a model is assigned, and getViewModel returns it as is.
   */
  public IPurchaseFlowViewModel mViewModel;

  public ActivityPurchaseFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout activityPurchaseFlowDrawerLayout, CoordinatorLayout coordinator,
      FloatingActionButton fab, LinearLayout footerContainer, ImageView footerContainerShadow,
      MenuDrawerContentBinding menuDrawerLayout, FrameLayout purchaseFlowContent,
      WindowInsetsRelativeLayout root, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPurchaseFlowDrawerLayout = activityPurchaseFlowDrawerLayout;
    this.coordinator = coordinator;
    this.fab = fab;
    this.footerContainer = footerContainer;
    this.footerContainerShadow = footerContainerShadow;
    this.menuDrawerLayout = menuDrawerLayout;
    // The nested menu binding is registered as soon as it is assigned, so it knows this binding
    // contains it.
    setContainedBinding(this.menuDrawerLayout);
    this.purchaseFlowContent = purchaseFlowContent;
    this.root = root;
    this.searchView = searchView;
  }

  public static ActivityPurchaseFlowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPurchaseFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseFlowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPurchaseFlowBinding>inflateInternal(inflater, R.layout.activity_purchase_flow, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityPurchaseFlowBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and false return a detached tree for the caller to attach.
    return ViewDataBinding.<ActivityPurchaseFlowBinding>inflateInternal(inflater, R.layout.activity_purchase_flow, null, false, component);
  }

  public static ActivityPurchaseFlowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseFlowBinding bind(View view, Object component) {
    return (ActivityPurchaseFlowBinding)bind(component, view, R.layout.activity_purchase_flow);
  }

  public boolean getHideToolbarShadow() {
    return mHideToolbarShadow;
  }

  /**
   * Left to the implementing subclass, which has to assign mHideToolbarShadow for
   * getHideToolbarShadow to report the new value.
   */
  public abstract void setHideToolbarShadow(boolean hideToolbarShadow);

  public IPurchaseFlowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with the shadow flag, the subclass must assign mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(IPurchaseFlowViewModel viewModel);
}
