/*
 * Base binding for the gift-card payment option row: it holds the row's barcode and PIN inputs
 * with their layouts, the icon, radio button, scan button and title, together with the current
 * IGiftCardPaymentOptionViewModel. A concrete subclass supplies setViewModel. The static inflate
 * and bind methods create or attach that subclass for the list_item_payment_gift_card layout, and
 * the overloads without a component pass the default one.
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
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * Exposes the row's views as final fields, so callers can use them without calling findViewById.
 */
public abstract class ListItemPaymentGiftCardBinding extends ViewDataBinding {

    public final TextInputEditText barcode;
    public final TextInputLayout barcodeLayout;
    public final ImageView icon;
    public final TextInputEditText pin;
    public final TextInputLayout pinLayout;
    public final RadioButton radioButton;
    public final ImageButton scanButton;
    public final TextView title;

    /**
     * Holds the view model most recently set through the subclass; null until setViewModel is
     * called.
     */
    public IGiftCardPaymentOptionViewModel mViewModel;

    /**
     * Local field count is passed straight to ViewDataBinding, which uses it to size its per-field
     * listener storage.
     */
    public ListItemPaymentGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText barcode, TextInputLayout barcodeLayout, ImageView icon, TextInputEditText pin, TextInputLayout pinLayout, RadioButton radioButton, ImageButton scanButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcode = barcode;
        this.barcodeLayout = barcodeLayout;
        this.icon = icon;
        this.pin = pin;
        this.pinLayout = pinLayout;
        this.radioButton = radioButton;
        this.scanButton = scanButton;
        this.title = title;
    }

    /**
     * The implementation stores the view model in mViewModel and schedules a rebind of the row.
     */
    public abstract void setViewModel(IGiftCardPaymentOptionViewModel viewModel);

    /**
     * Returns only the stored reference; there is no fallback when no view model has been set.
     */
    public IGiftCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These overloads use DataBindingUtil.getDefaultComponent(). The deprecated ones below take the
     * component explicitly.
     */
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the row with no parent, so layout parameters are not derived from a container.
     */
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated list_item_payment_gift_card view instead of inflating a new one.
     */
    public static ListItemPaymentGiftCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (ListItemPaymentGiftCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_gift_card, root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemPaymentGiftCardBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attachToRoot is false, so the returned root stays detached until
        // the caller adds it somewhere.
        return (ListItemPaymentGiftCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_gift_card, null, false, component);
    }

    @Deprecated
    public static ListItemPaymentGiftCardBinding bind(View view, Object component) {
        // Passes the component, the view and this layout id to ViewDataBinding.bind, which returns
        // the binding created for that view.
        return (ListItemPaymentGiftCardBinding)bind(component, view, R.layout.list_item_payment_gift_card);
    }
}
