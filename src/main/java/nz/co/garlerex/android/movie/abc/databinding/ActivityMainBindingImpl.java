/*
 * Completes the activity_main binding. mapBindings fills eight binding slots: 0 the drawer root, 1
 * the coordinator, 2 and 3 the included toolbar and menu bindings, and 4 to 7 views found by id.
 * Both nested bindings are observed, the toolbar as local field 0 and the menu as local field 1.
 * Invalidation, pending checks, lifecycle owner and execution are forwarded to each in that order.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // setIncludes(0) puts the menu_drawer_content include inside slot 0 with its binding in slot
    // 3; setIncludes(1) puts collapsing_toolbar_layout inside slot 1, the coordinator, with its
    // binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"menu_drawer_content"},
        new int[] {3},
        new int[] {R.layout.menu_drawer_content});
    sIncludes.setIncludes(1, 
        new String[] {"collapsing_toolbar_layout"},
        new int[] {2},
        new int[] {R.layout.collapsing_toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root, 4);
    sViewsWithIds.put(R.id.activity_main_content_frame, 5);
    sViewsWithIds.put(R.id.fab, 6);
    sViewsWithIds.put(R.id.footer_container, 7);
  }

  /**
   * Bit 0x1 marks a toolbar change, 0x2 a menu change and 0x4 a full invalidation. For example,
   * invalidateAll leaves 0x4, and a later menu change makes it 0x6.
   */
  public long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[5], (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (android.widget.RelativeLayout) bindings[7], (nz.co.garlerex.android.movie.abc.databinding.CollapsingToolbarLayoutBinding) bindings[2]
        , (nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) bindings[3], (nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout) bindings[4]
        );
    this.activityMainDrawerLayout.setTag(null);
    // The coordinator has no entry in sViewsWithIds, so mapBindings found it by tag; that tag is
    // cleared like the root's.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Both nested bindings are invalidated too, so a full refresh reaches the toolbar and the
    // menu.
    mainactivityCollapsingToolbar.invalidateAll();
    menuDrawerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending here even when this binding's own
    // flags are zero.
    if (mainactivityCollapsingToolbar.hasPendingBindings()) {
        return true;
    }
    if (menuDrawerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mainactivityCollapsingToolbar.setLifecycleOwner(lifecycleOwner);
    menuDrawerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar binding and 1 the menu binding; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeMainactivityCollapsingToolbar((nz.co.garlerex.android.movie.abc.databinding.CollapsingToolbarLayoutBinding) object, fieldId);
      case 1 :
        return onChangeMenuDrawerLayout((nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainactivityCollapsingToolbar(nz.co.garlerex.android.movie.abc.databinding.CollapsingToolbarLayoutBinding MainactivityCollapsingToolbar, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; other ids report no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMenuDrawerLayout(nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding MenuDrawerLayout, int fieldId) {
    // Same rule as the toolbar handler, but a menu change sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The toolbar's pending bindings run before the menu's.
    executeBindingsOn(mainactivityCollapsingToolbar);
    executeBindingsOn(menuDrawerLayout);
  }
}
