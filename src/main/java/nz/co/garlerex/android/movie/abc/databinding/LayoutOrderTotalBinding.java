/*
 * Declares the abstract binding for the order total layout, which wraps an included
 * LayoutTotalBinding and holds an OrderTotalViewModel. Static inflate and bind factories are tied
 * to R.layout.layout_order_total: the overloads without a component use DataBindingUtil's default
 * component and delegate to the forms that take one, which cast the result. A subclass supplies
 * setViewModel and pushes the view model's values into the included binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.OrderTotalViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutOrderTotalBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the subclass writes amount, description, label and points into
     * it.
     */
    public final LayoutTotalBinding layoutTotal;

    public OrderTotalViewModel mViewModel;

    public LayoutOrderTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutTotalBinding layoutTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTotal = layoutTotal;
        // Registers the included binding as a child of this one, so the two are tied together when
        // rebinding.
        setContainedBinding(this.layoutTotal);
    }

    public abstract void setViewModel(OrderTotalViewModel ViewModel);

    public OrderTotalViewModel getViewModel() {
        return mViewModel;
    }

    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast holds only when layout_order_total's binding is this type.
        return (LayoutOrderTotalBinding)inflateInternal(inflater, R.layout.layout_order_total, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutOrderTotalBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a detached view tree.
        return (LayoutOrderTotalBinding)inflateInternal(inflater, R.layout.layout_order_total, null, false, component);
    }

    public static LayoutOrderTotalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOrderTotalBinding bind(View view,
            Object component) {
        // Binds to a view that is already inflated instead of inflating a new one.
        return (LayoutOrderTotalBinding)ViewDataBinding.bind(component, view, R.layout.layout_order_total);
    }
}
