/*
 * Binds the purchase-flow screen layout: it fills ten view slots from the inflated hierarchy,
 * including two nested child bindings, and passes one boolean, hideToolbarShadow, to the
 * collapsing-toolbar child. Setters and child-change callbacks set bits in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings later swaps the flags to zero, applies only
 * what the bits ask for, and then lets both child bindings run their own pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to both children, so
 * the three bindings stay in step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPurchaseFlowBindingImpl extends ActivityPurchaseFlowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the ten binding slots given to mapBindings. Each setIncludes call
        // names the parent slot that holds an included layout (0 for the drawer, 1 for the
        // coordinator) and the slot where its child binding lands (3 and 2).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"menu_drawer_content"},
            new int[] {3},
            new int[] {R.layout.menu_drawer_content});
        sIncludes.setIncludes(1, 
            new String[] {"collapsing_toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.collapsing_toolbar_layout});
        // Views found by id rather than by tag get the fixed slots 4 through 9, which the
        // constructor casts by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.purchase_flow_content, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.footer_container, 8);
        sViewsWithIds.put(R.id.footer_container_shadow, 9);
    }
    // views
    public final CollapsingToolbarLayoutBinding mboundView1;

    public ActivityPurchaseFlowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array from the view tree, and the second constructor relies
        // on these exact slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityPurchaseFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included menu drawer binding,
        // which onFieldChange receives as local field 0.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout) bindings[4]
            , (nz.co.garlerex.android.movie.abc.search.searchview.SearchView) bindings[7]
            );
        this.activityPurchaseFlowDrawerLayout.setTag(null);
        this.coordinator.setTag(null);
        // The toolbar include sits in slot 2 and is registered as a contained binding of this one
        // before the first invalidateAll reaches it.
        this.mboundView1 = (CollapsingToolbarLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is assigned rather than OR-ed, and
                // executeBindings treats it like a hideToolbarShadow change through the 0xa mask.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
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
        // Child bindings count as pending too, so this reports true while either child still has
        // work.
        if (mboundView1.hasPendingBindings()) {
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
        // Ids 9 and 30 come from the shared variable id table. Any other id returns false, so a
        // caller can tell that the variable does not belong to this layout.
        if (9 == variableId) {
            setHideToolbarShadow((boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHideToolbarShadow(boolean HideToolbarShadow) {
        this.mHideToolbarShadow = HideToolbarShadow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * The view model is only stored here, with no dirty bit and no rebind request, and
     * executeBindings does not read it.
     */
    public void setViewModel(nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuDrawerLayout((nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuDrawerLayout(nz.co.garlerex.android.movie.abc.databinding.MenuDrawerContentBinding MenuDrawerLayout, int fieldId) {
        // Only field id 0, the whole-object change notice from the observed child, marks this
        // binding dirty. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        menuDrawerLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideToolbarShadow = mHideToolbarShadow;
        // 0xa is 0x2 | 0x8, so the shadow value is pushed after setHideToolbarShadow or
        // invalidateAll. A menu drawer change alone gives 0x1 & 0xa == 0 and skips it.
        if ((dirtyFlags & 0xaL) != 0) {

            mboundView1.setHideShadow(hideToolbarShadow);
        }
        // The children rebind on every pass, after the shadow value is set, so the toolbar child
        // sees the new value in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(menuDrawerLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuDrawerLayout
        flag 1 (0x2L): hideToolbarShadow
        flag 3 (0x8L): null
    flag mapping end*/
}
