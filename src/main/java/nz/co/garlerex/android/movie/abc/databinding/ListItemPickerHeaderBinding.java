/*
 * Abstract binding for the picker header layout, holding one String title; a subclass supplies
 * setTitle and the views. The static inflate and bind methods build it from
 * list_item_picker_header, and the ones without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPickerHeaderBinding extends ViewDataBinding {
    /**
     * Set only through setTitle and read back by getTitle.
     */
    public String mTitle;

    public ListItemPickerHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setTitle(String Title);
    public String getTitle() {
        return mTitle;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static ListItemPickerHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPickerHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListItemPickerHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_picker_header, root, attachToRoot, bindingComponent);
    }
    public static ListItemPickerHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPickerHeaderBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ListItemPickerHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_picker_header, null, false, bindingComponent);
    }
    public static ListItemPickerHeaderBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPickerHeaderBinding bind(android.view.View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout; the cast expects a binding of this type.
        return (ListItemPickerHeaderBinding)bind(bindingComponent, view, R.layout.list_item_picker_header);
    }
}
