/*
 * Base type for the menu drawer content layout. It exposes the footer LinearLayout, the center
 * ListView and the bottom separator view, holds a MenuDrawerViewModel, and provides static inflate
 * and bind methods for menu_drawer_content that cast the result to this type.
 * setMenuDrawerViewModel is abstract, so the view model is stored only by a concrete subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;

import androidx.databinding.DataBindingUtil;

public abstract  class MenuDrawerContentBinding extends ViewDataBinding {
    // views
    public final android.widget.LinearLayout llMenudrawerFooter;
    public final android.widget.ListView lvMenuDrawerCenter;
    public final View vMenudrawerBottomseparator;
    // variables
    public MenuDrawerViewModel mMenuDrawerViewModel;

    /**
     * The views arrive already looked up, so these final fields are set only here;
     * _localFieldCount tells the base class how many observable fields it may track.
     */
    public MenuDrawerContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.LinearLayout llMenudrawerFooter, android.widget.ListView lvMenuDrawerCenter, View vMenudrawerBottomseparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMenudrawerFooter = llMenudrawerFooter;
        this.lvMenuDrawerCenter = lvMenuDrawerCenter;
        this.vMenudrawerBottomseparator = vMenudrawerBottomseparator;
    }



    public MenuDrawerViewModel getMenuDrawerViewModel() {
            return mMenuDrawerViewModel;
    }


    public abstract void setMenuDrawerViewModel(MenuDrawerViewModel MenuDrawerViewModel);


    /**
     * The forms without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
     */
    public static MenuDrawerContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuDrawerContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        return (MenuDrawerContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_drawer_content, root, attachToRoot, dummy);
    }

    public static MenuDrawerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuDrawerContentBinding inflate(LayoutInflater inflater, Object dummy) {
        // Inflates with no parent and no attaching, leaving the caller to place the returned root
        // view.
        return (MenuDrawerContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_drawer_content, null, false, dummy);
    }

    public static MenuDrawerContentBinding bind(View view) {
        // bind wraps views already inflated from menu_drawer_content rather than inflating new
        // ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuDrawerContentBinding bind(View view, Object dummy) {
        return (MenuDrawerContentBinding)ViewDataBinding.bind(dummy, view, R.layout.menu_drawer_content);
    }
}
