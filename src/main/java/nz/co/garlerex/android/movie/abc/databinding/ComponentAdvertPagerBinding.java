/*
 * Declares the view fields of the advert pager layout, a ViewPager for the adverts and a TabLayout
 * shown as indicator circles, and the static ways to get a binding for it. Each inflate overload
 * calls ViewDataBinding.inflateInternal with R.layout.component_advert_pager. Each bind overload
 * calls the inherited bind with that id, so the class returned depends on the binding lookup for
 * the layout. Calls without a component use DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nz.co.garlerex.android.movie.abc.R;

public abstract class ComponentAdvertPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager advertPager;

    @NonNull
    public final TabLayout advertPagerCircles;

    /**
     * Keeps the pager and the tab strip that the subclass located. The root view is not exposed
     * here.
     */
    public ComponentAdvertPagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ViewPager advertPager, TabLayout advertPagerCircles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertPager = advertPager;
        this.advertPagerCircles = advertPagerCircles;
    }

    @NonNull
    public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The binding class is chosen from the layout id, then cast to this type.
        return (ComponentAdvertPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_advert_pager, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ComponentAdvertPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_advert_pager, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from component_advert_pager, since that id drives the lookup.
     */
    public static ComponentAdvertPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentAdvertPagerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast depends on the lookup for this id returning a subclass of this type.
        return (ComponentAdvertPagerBinding)bind(bindingComponent, view, R.layout.component_advert_pager);
    }
}
