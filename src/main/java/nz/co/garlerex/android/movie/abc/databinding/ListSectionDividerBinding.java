/*
 * Declares the binding for the list_section_divider layout: one TextView and a title variable. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind for that
 * layout. The shorter ones fill in the default component, no parent or no attachment. setTitle is
 * abstract, so a subclass tracks changes and writes the view, while getTitle reads the shared
 * mTitle field.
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

public abstract class ListSectionDividerBinding extends ViewDataBinding {
    /**
     * This is the view that receives the title when bindings run.
     */
    @NonNull
    public final TextView listSectionDividerText;

    /**
     * Holds the last value passed to setTitle, starting as null; the subclass writes it and reads
     * it when binding.
     */
    public String mTitle;

    public ListSectionDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView listSectionDividerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listSectionDividerText = listSectionDividerText;
    }
    /**
     * Implementations store the title and schedule a rebind rather than setting the text at once.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ListSectionDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates the divider detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSectionDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller attaches the view itself.
        return (ListSectionDividerBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_section_divider, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListSectionDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListSectionDividerBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_section_divider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListSectionDividerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over a view that has already been inflated from list_section_divider.
        return (ListSectionDividerBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.list_section_divider);
    }
    @NonNull
    public static ListSectionDividerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
