/*
 * Declares the typed binding for the fragment_payment_options layout. It holds final references to
 * the payment list, the partial-payments list, the loyalty-points label and value, the pay-now
 * button and its layout, the separator, the terms checkbox, container and text, and the included
 * badge layout, plus the PaymentOptionsListViewModel variable. Every static factory resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component unless one is passed. Subclasses fill the fields through the constructor and implement
 * setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentPaymentOptionsBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.TextView loyaltyPointsLabel;
    public final android.widget.TextView loyaltyPointsValue;
    public final androidx.recyclerview.widget.RecyclerView partialPaymentsList;
    public final android.widget.Button payNowButton;
    public final androidx.constraintlayout.widget.ConstraintLayout payNowButtonLayout;
    public final View separator;
    public final android.widget.CheckBox termsCheckbox;
    public final android.widget.LinearLayout termsContainer;
    public final android.widget.TextView termsText;
    public final nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBinding;
    // variables
    public PaymentOptionsListViewModel mViewModel;

    /**
     * The component argument reaches inflateInternal unchanged. The overloads without it pass
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static FragmentPaymentOptionsBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_options, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from fragment_payment_options, through the deprecated
     * overload with the default component.
     */
    public static FragmentPaymentOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses implement this setter. getViewModel returns whatever is stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable PaymentOptionsListViewModel viewModel);

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The view arguments must already be cast to the declared types.
     */
    public FragmentPaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView loyaltyPointsLabel, android.widget.TextView loyaltyPointsValue, androidx.recyclerview.widget.RecyclerView partialPaymentsList, android.widget.Button payNowButton, androidx.constraintlayout.widget.ConstraintLayout payNowButtonLayout, View separator, android.widget.CheckBox termsCheckbox, android.widget.LinearLayout termsContainer, android.widget.TextView termsText, nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.loyaltyPointsLabel = loyaltyPointsLabel;
        this.loyaltyPointsValue = loyaltyPointsValue;
        this.partialPaymentsList = partialPaymentsList;
        this.payNowButton = payNowButton;
        this.payNowButtonLayout = payNowButtonLayout;
        this.separator = separator;
        this.termsCheckbox = termsCheckbox;
        this.termsContainer = termsContainer;
        this.termsText = termsText;
        this.timerBinding = timerBinding;
    // Marks the badge binding as contained in this one, so ViewDataBinding links it as a child
    // binding.
    setContainedBinding(this.timerBinding);
    }

    @Nullable
    public PaymentOptionsListViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static FragmentPaymentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_payment_options. The component may
        // be null.
        return (FragmentPaymentOptionsBinding)bind(component, view, R.layout.fragment_payment_options);
    }

    /**
     * Routes through the deprecated inflater-and-component overload, so the view is inflated
     * without a parent and is not attached.
     */
    public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null. The view is added to it only when attachToRoot is true.
     */
    public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the root view is inflated standalone and the
        // caller must attach it.
        return (FragmentPaymentOptionsBinding)inflateInternal(inflater, R.layout.fragment_payment_options, null, false, component);
    }

}
