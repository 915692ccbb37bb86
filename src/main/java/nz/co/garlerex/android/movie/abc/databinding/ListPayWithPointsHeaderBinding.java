/*
 * Declares the binding for the list_pay_with_points_header layout, exposing its tvHeader TextView
 * and no variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout. The shorter overloads fill in the default component, no parent or no
 * attachment. Since nothing is bound, callers write to tvHeader directly.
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

public abstract class ListPayWithPointsHeaderBinding extends ViewDataBinding {
    /**
     * The view is located by id, not by a binding expression, so its text comes only from code
     * that holds this binding.
     */
    @NonNull
    public final TextView tvHeader;

    public ListPayWithPointsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHeader
        ) {
        // The local field count comes from the subclass and is passed straight up.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeader = tvHeader;
    }
    @NonNull
    public static ListPayWithPointsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListPayWithPointsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates the header detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListPayWithPointsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the view itself.
        return (ListPayWithPointsHeaderBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_pay_with_points_header, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListPayWithPointsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent and attachToRoot, the layout is inflated into that parent.
        return (ListPayWithPointsHeaderBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_pay_with_points_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListPayWithPointsHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over a view that has already been inflated from this layout.
        return (ListPayWithPointsHeaderBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.list_pay_with_points_header);
    }
    @NonNull
    public static ListPayWithPointsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
