/*
 * Holds the comment row's text input and its OrderSummaryViewController, and offers static inflate
 * and bind factories for R.layout.ordersummary_row_comment. A subclass supplies setController and
 * the binding logic, while getController returns the field that subclass writes.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowCommentBinding extends ViewDataBinding {
    /**
     * The comment input view from the row layout, passed in by the subclass constructor.
     */
    public final TextInputEditText orderSummaryComment;
    /**
     * The last controller given to setController. It is null until the subclass sets it.
     */
    public OrderSummaryViewController mController;

    /**
     * _localFieldCount is passed on as the number of observables the subclass will track.
     */
    public OrdersummaryRowCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText orderSummaryComment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderSummaryComment = orderSummaryComment;
    }

    public abstract void setController(OrderSummaryViewController Controller);

    public OrderSummaryViewController getController() {
        return mController;
    }

    public static OrdersummaryRowCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent(); the deprecated overloads take the component
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersummaryRowCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal returning the binding class for this layout id. With
        // attachToRoot false, the row is not added to root.
        return (OrdersummaryRowCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ordersummary_row_comment, root, attachToRoot, component);
    }

    public static OrdersummaryRowCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersummaryRowCommentBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false inflates a detached row that has no parent to add
        // it to.
        return (OrdersummaryRowCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ordersummary_row_comment, null, false, component);
    }

    public static OrdersummaryRowCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersummaryRowCommentBinding bind(View view, Object component) {
        // Wraps a view that is already inflated; the layout id tells the binder which binding
        // class to build for it.
        return (OrdersummaryRowCommentBinding) ViewDataBinding.bind(component, view, R.layout.ordersummary_row_comment);
    }
}
