/*
 * Declares the views of a partial-payment list item (amount text, remove button and title text)
 * and holds the TotalPartialPaymentViewModel they display. A subclass supplies setViewModel and
 * the binding logic. The static inflate and bind methods create a binding for the
 * list_item_partial_payment layout, either by inflating it or by wrapping an existing view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPartialPaymentBinding extends ViewDataBinding {

    public final android.widget.TextView amount;
    public final android.widget.ImageButton remove;
    public final android.widget.TextView title;
    /**
     * Stored here so that getViewModel works; it is assigned in the subclass's setViewModel.
     */
    public TotalPartialPaymentViewModel mViewModel;

    public ListItemPartialPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amount
        , android.widget.ImageButton remove
        , android.widget.TextView title
    ) {
        // _localFieldCount is the number of observable slots the subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.remove = remove;
        this.title = title;
    }
    public abstract void setViewModel(TotalPartialPaymentViewModel ViewModel);
    public TotalPartialPaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads use DataBindingUtil.getDefaultComponent(); the deprecated ones take
     * an explicit component.
     */
    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates list_item_partial_payment using the given component and returns
        // its binding, cast to this type.
        return (ListItemPartialPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_partial_payment, root, attachToRoot, bindingComponent);
    }
    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPartialPaymentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is inflated without being attached
        // to anything.
        return (ListItemPartialPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_partial_payment, null, false, bindingComponent);
    }
    public static ListItemPartialPaymentBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPartialPaymentBinding bind(View view, Object bindingComponent) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return (ListItemPartialPaymentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_partial_payment);
    }
}
