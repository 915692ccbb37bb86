/*
 * Declares the view fields and view-model holder for the loyalty points payment row, plus static
 * factories that inflate or bind R.layout.list_item_payment_loyalty_points through ViewDataBinding
 * and cast the result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract so that the subclass decides how a new model triggers a rebind; callers use this type
 * and the factories below.
 */
public abstract class ListItemPaymentLoyaltyPointsBinding extends ViewDataBinding {

    public final TextView available;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView icon;
    public final RadioButton radioButton;
    public final TextView title;
    /**
     * Last model passed to setViewModel, assigned by ListItemPaymentLoyaltyPointsBindingImpl
     * before it flags a rebind; null until then.
     */
    public ILoyaltyPaymentOptionViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the six views
     * arrive already cast from the mapped bindings array.
     */
    public ListItemPaymentLoyaltyPointsBinding(Object bindingComponent, View root, int localFieldCount
        , TextView available
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , ImageView icon
        , RadioButton radioButton
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.available = available;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.icon = icon;
        this.radioButton = radioButton;
        this.title = title;
    }

    public abstract void setViewModel(ILoyaltyPaymentOptionViewModel viewModel);

    /**
     * Returns the stored model without triggering any binding work.
     */
    public ILoyaltyPaymentOptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the inflated row is
     * added to root.
     */
    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // ViewDataBinding picks the binding class from the layout resource; the cast fails with
        // ClassCastException if that layout maps to another binding type.
        return (ListItemPaymentLoyaltyPointsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_loyalty_points, root, attachToRoot, bindingComponent);
    }
    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentLoyaltyPointsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Always inflates detached, with a null parent and attachToRoot false, so the caller must
        // add the row to a parent itself.
        return (ListItemPaymentLoyaltyPointsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_payment_loyalty_points, null, false, bindingComponent);
    }
    public static ListItemPaymentLoyaltyPointsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPaymentLoyaltyPointsBinding bind(View view, Object bindingComponent) {
        // Wraps a view tree already inflated from this layout instead of inflating a new one.
        return (ListItemPaymentLoyaltyPointsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_payment_loyalty_points);
    }
}
