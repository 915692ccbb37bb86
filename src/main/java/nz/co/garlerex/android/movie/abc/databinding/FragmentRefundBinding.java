/*
 * Base binding for the refund screen layout. It holds that layout's views and the included
 * total-layout binding as final fields, and stores the RefundViewModel variable. Its static bind
 * and inflate entry points resolve the concrete binding for R.layout.fragment_refund through the
 * data binding library. The undeprecated entry points pass the default binding component on to
 * their deprecated counterparts, which do the work, and setViewModel is left to subclasses.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentRefundBinding extends ViewDataBinding {
    public final TextView description;
    public final TextView expandButton;
    public final SimpleExpandableTextView items;
    public final LayoutTotalBinding layoutTotal;
    public final RecyclerView paymentMethods;
    public final Button refundButton;
    public final TextView refundMethodsHeading;
    public final TextView subTitle;
    public final TextView title;
    /**
     * Exposed through getViewModel and may be null. Assigning it is left to setViewModel
     * implementations.
     */
    public RefundViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The view
     * arguments arrive already mapped from the layout, in the order declared here.
     */
    public FragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description, TextView expandButton, SimpleExpandableTextView items, LayoutTotalBinding layoutTotal, RecyclerView paymentMethods, Button refundButton, TextView refundMethodsHeading, TextView subTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.expandButton = expandButton;
        this.items = items;
        this.layoutTotal = layoutTotal;
        // Registers the included total binding as a child, so the data binding library treats it
        // as part of this binding.
        setContainedBinding(this.layoutTotal);
        this.paymentMethods = paymentMethods;
        this.refundButton = refundButton;
        this.refundMethodsHeading = refundMethodsHeading;
        this.subTitle = subTitle;
        this.title = title;
    }

    @androidx.annotation.Nullable
    public static FragmentRefundBinding bind(@androidx.annotation.NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentRefundBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object component) {
        // The result is cast to this type, which relies on the view having been inflated from
        // fragment_refund.
        return (FragmentRefundBinding) ViewDataBinding.bind(component, view, R.layout.fragment_refund);
    }

    @androidx.annotation.NonNull
    public static FragmentRefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static FragmentRefundBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return (FragmentRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_refund, null, false, component);
    }

    @androidx.annotation.NonNull
    public static FragmentRefundBinding inflate(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static FragmentRefundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent true, the root is added to parent during inflation. The binding is
        // returned either way.
        return (FragmentRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_refund, parent, attachToParent, component);
    }

    /**
     * Subclasses store the model and schedule a rebind. A null model is allowed.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable RefundViewModel viewModel);

    @androidx.annotation.Nullable
    public RefundViewModel getViewModel() {
        return mViewModel;
    }
}
