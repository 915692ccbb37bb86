/*
 * Declares the icon, radio button and title fields and the view-model holder for a payment row
 * typed to IMasterpassPaymentOptionViewModel, with static factories that inflate or bind
 * R.layout.list_item_payment_masterpass through ViewDataBinding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract so that setViewModel's rebind behaviour is left to a subclass; callers work through
 * this type.
 */
public abstract class ListItemPaymentMasterpassBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RadioButton radioButton;
    public final TextView title;
    /**
     * The model last passed to a subclass's setViewModel; getViewModel returns it and it is null
     * before one is set.
     */
    public IMasterpassPaymentOptionViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve; the three views
     * come already cast from the mapped bindings.
     */
    public ListItemPaymentMasterpassBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , RadioButton radioButton
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.radioButton = radioButton;
        this.title = title;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind.
     */
    public abstract void setViewModel(IMasterpassPaymentOptionViewModel viewModel);

    public IMasterpassPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the row is added to
     * root.
     */
    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout resource selects the binding class; the cast fails with ClassCastException if
        // the layout yields a different binding type.
        return (ListItemPaymentMasterpassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_masterpass, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentMasterpassBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must place the row
        // itself.
        return (ListItemPaymentMasterpassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_masterpass, null, false, bindingComponent);
    }
    public static ListItemPaymentMasterpassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentMasterpassBinding bind(View view, Object bindingComponent) {
        // Binds a view tree already inflated from this layout instead of creating a new one.
        return (ListItemPaymentMasterpassBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_payment_masterpass);
    }
}
