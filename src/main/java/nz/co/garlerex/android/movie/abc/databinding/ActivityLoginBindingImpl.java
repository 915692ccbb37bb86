/*
 * Completes the activity_login binding. The static tables describe ten binding slots: slot 0 is
 * the drawer root, slot 1 the included menu binding, and slots 2 to 9 views found by id.
 * mapBindings fills that array and the constructor casts each slot into a field. The menu binding
 * is watched as local field 0, so its changes, invalidation, pending state, lifecycle owner and
 * execution all pass through this binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 holds an include of menu_drawer_content whose binding lands in slot 1, and the table
    // is sized for all ten slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"menu_drawer_content"},
        new int[] {1},
        new int[] {R.layout.menu_drawer_content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root, 2);
    sViewsWithIds.put(R.id.coordinator, 3);
    sViewsWithIds.put(R.id.appbar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.toolbar_text, 6);
    sViewsWithIds.put(R.id.content_frame, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.footer_container, 9);
  }

  /**
   * Bit 0x1 records a change reported by the menu binding and 0x2 a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (com.google.android.material.appbar.AppBarLayout) bindings[4], (android.widget.FrameLayout) bindings[7], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3], (android.widget.RelativeLayout) bindings[9], (nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) bindings[1]
        , (android.widget.ProgressBar) bindings[8], (nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[5], (android.widget.TextView) bindings[6]
        );
    // Clears the tag the root was inflated with, and setRootTag then records this binding on that
    // view.
    this.activityLoginDrawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the nested binding as well makes a full refresh reach the drawer menu.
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
    // A rebind pending in the menu counts here even when this binding's own flags are zero.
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
    // The menu binding gets the same lifecycle owner as this one.
    menuDrawerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is watched; any other id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeMenuDrawerLayout((nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMenuDrawerLayout(nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding MenuDrawerLayout, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; other ids leave the flags untouched and report
    // no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    // Runs any pending bindings of the nested menu after this binding's own flags are cleared.
    executeBindingsOn(menuDrawerLayout);
  }
}
