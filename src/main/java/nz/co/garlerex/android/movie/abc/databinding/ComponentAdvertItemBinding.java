/*
 * Declares the view fields of the advert item layout, a ConstraintLayout root that holds one
 * ImageView, and the static ways to get a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.component_advert_item. Each bind overload ends in
 * the inherited bind with the same layout id, so the concrete class returned depends on the
 * binding lookup for that id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class ComponentAdvertItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout advertPagerItem;

    @NonNull
    public final ImageView advertPagerItemImage;

    /**
     * Stores views already located by the subclass. _localFieldCount tells the parent how many
     * observed fields to track.
     */
    public ComponentAdvertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout advertPagerItem, ImageView advertPagerItemImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertPagerItem = advertPagerItem;
        this.advertPagerItemImage = advertPagerItemImage;
    }

    @NonNull
    public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, through the two-argument component
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class from the layout id, and the result is cast to
        // this type.
        return (ComponentAdvertItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_advert_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ComponentAdvertItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_advert_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated. The view must come from component_advert_item,
     * because that layout id drives the lookup.
     */
    public static ComponentAdvertItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentAdvertItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the lookup for this layout id returning a subclass of this type.
        return (ComponentAdvertItemBinding)bind(bindingComponent, view, R.layout.component_advert_item);
    }
}
