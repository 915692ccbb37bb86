/*
 * Base binding for the concession grid layout, exposing the empty-view container, the tab layout
 * and the view pager as final fields set through the constructor. The static inflate and bind
 * helpers load or attach the fixed layout id through ViewDataBinding and cast the result. The
 * forms without a component fall back to DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentConcessionGridBinding extends ViewDataBinding {
    public final LinearLayout emptyViewContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public FragmentConcessionGridBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyViewContainer, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewContainer = emptyViewContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public static FragmentConcessionGridBinding inflate(LayoutInflater inflater) {
        return FragmentConcessionGridBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConcessionGridBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and unattached, so no parent layout params are applied.
        return (FragmentConcessionGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_grid, null, false, bindingComponent);
    }
    public static FragmentConcessionGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentConcessionGridBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConcessionGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return (FragmentConcessionGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_grid, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentConcessionGridBinding bind(View view, Object bindingComponent) {
        // Binds a view inflated earlier and checks it against this layout id.
        return (FragmentConcessionGridBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_concession_grid);
    }
    public static FragmentConcessionGridBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
