/*
 * Abstract base for a credit-card payment row. It holds the views of the
 * list_item_payment_credit_card layout and the bound view model, and its static inflate and bind
 * methods build an instance for that layout or attach one to a view already inflated from it.
 * Subclasses supply setViewModel. getViewModel only returns mViewModel, so it is null until a
 * subclass stores a model there.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.stripe.android.view.CardInputView;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPaymentCreditCardBinding extends ViewDataBinding {

    /**
     * Read by getViewModel; nothing in this class assigns it.
     */
    public ICreditCardPaymentOptionViewModel mViewModel;
    public final CardInputView cardDetails;
    public final TextInputEditText cardholderInput;
    public final ImageView icon;
    public final RadioButton radioButton;
    public final ImageButton scaneCreditCard;
    public final TextView title;
    public final TextInputEditText zipInput;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks; the view arguments are stored as given and stay fixed afterwards.
     */
    public ListItemPaymentCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardInputView cardDetails, TextInputEditText cardholderInput, ImageView icon
        , RadioButton radioButton, ImageButton scaneCreditCard, TextView title, TextInputEditText zipInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDetails = cardDetails;
        this.cardholderInput = cardholderInput;
        this.icon = icon;
        this.radioButton = radioButton;
        this.scaneCreditCard = scaneCreditCard;
        this.title = title;
        this.zipInput = zipInput;
    }

    public abstract void setViewModel(ICreditCardPaymentOptionViewModel viewModel);

    public ICreditCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These overloads fill in DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return ListItemPaymentCreditCardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater) {
        return ListItemPaymentCreditCardBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemPaymentCreditCardBinding bind(View view) {
        return ListItemPaymentCreditCardBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemPaymentCreditCardBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_credit_card, root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemPaymentCreditCardBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and a false attachToRoot give a detached row, whose layout parameters are
        // set later by whatever adds it.
        return (ListItemPaymentCreditCardBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_credit_card, null, false, component);
    }

    @Deprecated
    public static ListItemPaymentCreditCardBinding bind(View view, Object component) {
        // Looks up the binding for an already inflated view of this layout instead of inflating a
        // new one.
        return (ListItemPaymentCreditCardBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.list_item_payment_credit_card);
    }
}
