/*
 * Abstract binding for the list_empty_loading_generic layout, exposing its progress bar and text
 * view; it declares no bindable variables. The static inflate and bind overloads hand the layout
 * id to ViewDataBinding. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ListEmptyLoadingGenericBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar listEmptyLoadingGenericProgress;
    @NonNull
    public final TextView listEmptyLoadingGenericText;

    /**
     * Stores the two views in the same order as the parameters; _localFieldCount is passed on to
     * ViewDataBinding.
     */
    public ListEmptyLoadingGenericBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar listEmptyLoadingGenericProgress
        , TextView listEmptyLoadingGenericText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listEmptyLoadingGenericProgress = listEmptyLoadingGenericProgress;
        this.listEmptyLoadingGenericText = listEmptyLoadingGenericText;
    }
    @NonNull
    public static ListEmptyLoadingGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that are not deprecated pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEmptyLoadingGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEmptyLoadingGenericBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListEmptyLoadingGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.list_empty_loading_generic and returns the binding
        // created for it, which is cast here.
        return (ListEmptyLoadingGenericBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_empty_loading_generic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListEmptyLoadingGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListEmptyLoadingGenericBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_empty_loading_generic, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListEmptyLoadingGenericBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the inherited ViewDataBinding.bind to fetch the binding for an already inflated
        // view by layout id.
        return (ListEmptyLoadingGenericBinding)bind(bindingComponent, view, R.layout.list_empty_loading_generic);
    }
}
