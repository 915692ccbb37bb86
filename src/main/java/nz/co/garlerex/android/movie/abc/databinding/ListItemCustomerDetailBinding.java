/*
 * Abstract binding for the customer-detail list item layout: it holds the layout's views as final
 * fields, keeps the current ICustomerDetailViewModel, and offers static bind and inflate methods
 * for R.layout.list_item_customer_detail. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes it explicitly, and
 * that overload then calls ViewDataBinding. setViewModel is abstract, so the implementing subclass
 * decides how values reach the views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemCustomerDetailBinding extends ViewDataBinding {
    public final ImageView edit;

    public final TextView email;

    public final TextView fullName;

    public final Guideline guidelineBottom;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final TextView phone;

    /**
     * Returned as-is by getViewModel; nothing in this class assigns it.
     */
    public ICustomerDetailViewModel mViewModel;

    /**
     * The views arrive already found in the inflated layout; _localFieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass registers.
     */
    public ListItemCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView edit,
            TextView email, TextView fullName, Guideline guidelineBottom, Guideline guidelineEnd,
            Guideline guidelineStart, Guideline guidelineTop, TextView phone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.email = email;
        this.fullName = fullName;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.phone = phone;
    }

    public ICustomerDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ICustomerDetailViewModel viewModel);

    public static ListItemCustomerDetailBinding bind(View view) {
        // Uses DataBindingUtil.getDefaultComponent(). The deprecated two-argument overload takes an
        // explicit component instead.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCustomerDetailBinding bind(View view, Object bindingComponent) {
        // The cast relies on view being the root of a list_item_customer_detail layout.
        return (ListItemCustomerDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_customer_detail);
    }

    public static ListItemCustomerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCustomerDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCustomerDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false means the inflated root is returned detached.
        return ViewDataBinding.<ListItemCustomerDetailBinding>inflateInternal(inflater, R.layout.list_item_customer_detail, null, false, bindingComponent);
    }

    @Deprecated
    public static ListItemCustomerDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // With a non-null root and attachToRoot true the inflated view is added to root; otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<ListItemCustomerDetailBinding>inflateInternal(inflater, R.layout.list_item_customer_detail, root, attachToRoot, bindingComponent);
    }
}
