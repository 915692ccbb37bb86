/*
 * Abstract binding for the collapsing_toolbar_layout layout, holding the AppBarLayout, the
 * RelativeSizeCollapsingToolbarLayout, the Toolbar and its title TextView, plus a hideShadow
 * input. setHideShadow is left to a subclass, and getHideShadow only returns the stored field, so
 * it reads false until a subclass stores a value. Inflation and binding go through the same static
 * overload pattern as the other layout bindings. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.collapsing_toolbar_layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout;

import androidx.databinding.DataBindingUtil;

public abstract class CollapsingToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final RelativeSizeCollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;
    public boolean mHideShadow;

    public CollapsingToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar,
                                          RelativeSizeCollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, TextView toolbarText) {
        // Only stores the four view references; unlike the cinema buttons binding, there is no
        // included layout to register as a child.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.toolbarText = toolbarText;
    }

    public abstract void setHideShadow(boolean hideShadow);

    public boolean getHideShadow() {
        return mHideShadow;
    }

    /**
     * These overloads use DataBindingUtil.getDefaultComponent(). The deprecated overloads take the
     * component explicitly.
     */
    public static CollapsingToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CollapsingToolbarLayoutBinding inflate(LayoutInflater inflater) {
        // This form passes no parent and does not attach, through the two-argument deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CollapsingToolbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollapsingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent and false for attaching mean the inflated root is returned detached.
        return (CollapsingToolbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.collapsing_toolbar_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CollapsingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CollapsingToolbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.collapsing_toolbar_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CollapsingToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this abstract type, so callers reach the toolbar views and
        // hideShadow through the fields and methods declared here.
        return (CollapsingToolbarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.collapsing_toolbar_layout);
    }
}
