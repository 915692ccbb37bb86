/*
 * Binds the menu drawer content layout to a MenuDrawerViewModel, and its only live binding is a
 * click handler on the footer. The constructor resolves the inflated view tree into a four-slot
 * array, passes the footer, list and separator to the superclass constructor, and calls
 * invalidateAll, which schedules executeBindings. Setting the model raises flag 0x1, but
 * executeBindings only touches views when flag 0x2 is set, and it attaches the footer listener
 * then. A footer click reaches _internalCallbackOnClick, which reads the model at that moment and
 * asks it to open the feedback item.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

public class MenuDrawerContentBindingImpl extends MenuDrawerContentBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that have ids but no binding expressions get fixed slots after the bound ones: the
        // list at index 2 and the separator at index 3, while the root and footer fill slots 0 and
        // 1.
        sViewsWithIds.put(R.id.lv_menu_drawer_center, 2);
        sViewsWithIds.put(R.id.v_menudrawer_bottomseparator, 3);
    }

    // views
    @NonNull
    public final com.google.android.material.navigation.NavigationView mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback29;

    public MenuDrawerContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, covering slots 0 to 3 that the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MenuDrawerContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ListView) bindings[2]
                , (android.view.View) bindings[3]
        );
        // Clears the tag that mapBindings used to locate the footer, so the view does not keep it.
        this.llMenudrawerFooter.setTag(null);
        this.mboundView0 = (com.google.android.material.navigation.NavigationView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings pass attaches the footer listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x2, which is the one bit executeBindings acts
            // on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the variable id this binding uses for the view model; any other id returns false so
        // the caller knows it was not handled.
        if (8 == variableId) {
            setMenuDrawerViewModel((nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuDrawerViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel) {
        this.mMenuDrawerViewModel = menuDrawerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A model change alone (0x1) clears the flags without touching views, because the click
        // handler reads mMenuDrawerViewModel when it fires rather than at bind time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.llMenudrawerFooter.setOnClickListener(mCallback29);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // menuDrawerViewModel != null
        boolean menuDrawerViewModelJavaLangObjectNull = false;
        // menuDrawerViewModel
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel = mMenuDrawerViewModel;


        // A click that arrives before any model is set does nothing.
        menuDrawerViewModelJavaLangObjectNull = (menuDrawerViewModel) != (null);
        if (menuDrawerViewModelJavaLangObjectNull) {




            menuDrawerViewModel.selectItemFromDrawer(INavigationController.Type.FEEDBACK);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuDrawerViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
