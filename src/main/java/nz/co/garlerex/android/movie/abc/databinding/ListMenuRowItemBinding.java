/*
 * Declares the binding for the list_menu_row_item layout: one title TextView and one entryText
 * variable. Its static inflate and bind entry points all end in ViewDataBinding.inflateInternal or
 * bind for that layout. The shorter overloads fill in the default component, no parent or no
 * attachment. The setter is abstract, so a subclass supplies the dirty tracking and view updates,
 * while the getter reads the shared mEntryText field.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ListMenuRowItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView listMenuRowItemTitle;

    /**
     * Holds the last value passed to setEntryText; the subclass writes it and reads it again when
     * binding, and it starts as null.
     */
    public String mEntryText;

    public ListMenuRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView listMenuRowItemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listMenuRowItemTitle = listMenuRowItemTitle;
    }
    /**
     * Implementations store the text and schedule a rebind rather than writing to the view at
     * once.
     */
    public abstract void setEntryText(@Nullable String entryText);
    @Nullable
    public String getEntryText() {
        return mEntryText;
    }

    @NonNull
    public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row stays detached until the caller adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListMenuRowItemBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_menu_row_item, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends here or in the detached variant above, with the layout fixed
        // to list_menu_row_item.
        return (ListMenuRowItemBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_menu_row_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListMenuRowItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over a view that has already been inflated from list_menu_row_item.
        return (ListMenuRowItemBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.list_menu_row_item);
    }
    @NonNull
    public static ListMenuRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
