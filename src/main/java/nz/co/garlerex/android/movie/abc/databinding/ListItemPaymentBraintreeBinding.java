/*
 * Declares the icon, radio button and title views of a payment-option list item, together with the
 * IBraintreePaymentOptionViewModel interface they display. A subclass provides setViewModel and
 * the binding logic. The static inflate and bind methods create a binding for the
 * list_item_payment_braintree layout by inflating it or by wrapping a view that already exists.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPaymentBraintreeBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.RadioButton radioButton;
    public final android.widget.TextView title;
    /**
     * Typed as an interface, so any implementation can back the row; it is assigned by the
     * subclass's setViewModel.
     */
    public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel mViewModel;

    public ListItemPaymentBraintreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.RadioButton radioButton
        , android.widget.TextView title
    ) {
        // _localFieldCount is the number of observable slots the subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.radioButton = radioButton;
        this.title = title;
    }
    public abstract void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel ViewModel);
    public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    public static ListItemPaymentBraintreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The non-deprecated overloads use DataBindingUtil.getDefaultComponent(); the deprecated
            // ones take an explicit component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentBraintreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates list_item_payment_braintree using the given component and
        // returns its binding, cast to this type.
        return (ListItemPaymentBraintreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_braintree, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentBraintreeBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentBraintreeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is inflated without being attached
        // to anything.
        return (ListItemPaymentBraintreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_braintree, null, false, bindingComponent);
    }
    public static ListItemPaymentBraintreeBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentBraintreeBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ListItemPaymentBraintreeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_payment_braintree);
    }
}
