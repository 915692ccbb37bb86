/*
 * Abstract binding for the loyalty gift-card payment row. It holds the six views from
 * list_item_payment_loyalty_gift_card and a nullable view model, and offers static inflate and
 * bind factories. The overloads without a component use DataBindingUtil.getDefaultComponent();
 * every factory ends in ViewDataBinding.inflateInternal or bind with this layout. A concrete
 * subclass must implement setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemPaymentLoyaltyGiftCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView available;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    public ILoyaltyGiftCardPaymentOptionViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the concrete
     * class registers; the view references are stored unchanged.
     */
    public ListItemPaymentLoyaltyGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView available
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , ImageView icon
        , RadioButton radioButton
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.available = available;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.icon = icon;
        this.radioButton = radioButton;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable ILoyaltyGiftCardPaymentOptionViewModel ViewModel);

    /**
     * Returns whatever mViewModel holds, which is null until a view model is set.
     */
    @Nullable
    public ILoyaltyGiftCardPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component. The overloads that take a component pass their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the new row is not attached to any view group.
     */
    @NonNull
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPaymentLoyaltyGiftCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout's binding is not of this type.
        return (ListItemPaymentLoyaltyGiftCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_loyalty_gift_card, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ListItemPaymentLoyaltyGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, no parent's layout params are applied to the
        // row.
        return (ListItemPaymentLoyaltyGiftCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_loyalty_gift_card, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ListItemPaymentLoyaltyGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout rather than inflating a new one.
        return (ListItemPaymentLoyaltyGiftCardBinding)bind(component, view, R.layout.list_item_payment_loyalty_gift_card);
    }
}
