/*
 * Base binding for the purchases layout, holding its tab layout and view pager as fields set by
 * the subclass constructor. The static inflate and bind methods pass the fixed layout id to
 * ViewDataBinding and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentPurchasesBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public FragmentComponentPurchasesBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public static FragmentComponentPurchasesBinding inflate(LayoutInflater inflater) {
        return FragmentComponentPurchasesBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentComponentPurchasesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and unattached, so no layout params from a parent are applied.
        return (FragmentComponentPurchasesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_purchases, null, false, bindingComponent);
    }
    public static FragmentComponentPurchasesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentComponentPurchasesBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentComponentPurchasesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentComponentPurchasesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_purchases, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentComponentPurchasesBinding bind(View view, Object bindingComponent) {
        // Binds an already-inflated view and checks it against this layout id.
        return (FragmentComponentPurchasesBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_component_purchases);
    }
    public static FragmentComponentPurchasesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
