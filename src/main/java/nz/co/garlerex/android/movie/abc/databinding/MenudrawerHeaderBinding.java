/*
 * Declares the menu drawer header binding as an abstract type that holds final references to the
 * header's views and the bindable view model field. The constructor receives views already
 * resolved from the inflated tree and stores them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.menudrawer_header, and every bind overload ends in
 * ViewDataBinding.bind with the same layout. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass implements setMenuDrawerViewModel to store the
 * model and schedule view updates, and getMenuDrawerViewModel returns whatever was last stored.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView;

public abstract class MenudrawerHeaderBinding extends ViewDataBinding {

    @NonNull
    public final BarcodeImageView MenuItemMemberBarcode;
    @NonNull
    public final TextView MenuItemMemberClubLevel;
    @NonNull
    public final TextView MenuItemMemberName;
    @NonNull
    public final TextView MenuItemMemberPoints;
    @NonNull
    public final FrameLayout flMeneudrawerHeader;
    @NonNull
    public final ImageView ivMenudrawerHeaderCaret;
    @NonNull
    public final RelativeLayout llMenudrawerHeaderMemberpage;
    @Bindable
    public MenuDrawerViewModel mMenuDrawerViewModel;
    @NonNull
    public final TextView tvMenudrawerLogin;
    @NonNull
    public final View vMenudrawerTopseparator;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * arrive already cast from the bindings array.
     */
    public MenudrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BarcodeImageView MenuItemMemberBarcode
            , TextView MenuItemMemberClubLevel
            , TextView MenuItemMemberName
            , TextView MenuItemMemberPoints
            , FrameLayout flMeneudrawerHeader
            , ImageView ivMenudrawerHeaderCaret
            , RelativeLayout llMenudrawerHeaderMemberpage
            , TextView tvMenudrawerLogin
            , View vMenudrawerTopseparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MenuItemMemberBarcode = MenuItemMemberBarcode;
        this.MenuItemMemberClubLevel = MenuItemMemberClubLevel;
        this.MenuItemMemberName = MenuItemMemberName;
        this.MenuItemMemberPoints = MenuItemMemberPoints;
        this.flMeneudrawerHeader = flMeneudrawerHeader;
        this.ivMenudrawerHeaderCaret = ivMenudrawerHeaderCaret;
        this.llMenudrawerHeaderMemberpage = llMenudrawerHeaderMemberpage;
        this.tvMenudrawerLogin = tvMenudrawerLogin;
        this.vMenudrawerTopseparator = vMenudrawerTopseparator;
    }

    /**
     * Short form of the four-argument inflate that uses the default binding component.
     */
    public static MenudrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenudrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<MenudrawerHeaderBinding>inflateInternal(inflater, R.layout.menudrawer_header, root, attachToRoot, component);
    }

    public static MenudrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenudrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<MenudrawerHeaderBinding>inflateInternal(inflater, R.layout.menudrawer_header, null, false, component);
    }

    public static MenudrawerHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenudrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes the view came from the
        // menudrawer_header layout.
        return (MenudrawerHeaderBinding) bind(component, view, R.layout.menudrawer_header);
    }

    /**
     * Implementations store the model in mMenuDrawerViewModel and request a rebind.
     */
    public abstract void setMenuDrawerViewModel(@Nullable MenuDrawerViewModel menuDrawerViewModel);

    @Nullable
    public MenuDrawerViewModel getMenuDrawerViewModel() {
        return mMenuDrawerViewModel;
    }
}
