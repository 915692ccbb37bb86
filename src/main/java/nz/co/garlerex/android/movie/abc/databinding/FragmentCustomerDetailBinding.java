/*
 * Declares the typed view holder for the customer details form layout: a continue button, four
 * text inputs, an included badge binding, and the view model that fills them. The static inflate
 * and bind methods create an instance either by inflating fragment_customer_detail or by wrapping
 * a view that was already inflated from it. The overloads without a component pass the library's
 * default binding component. A concrete subclass supplies setViewModel and decides how changes in
 * the view model reach the views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentCustomerDetailBinding extends ViewDataBinding {
    public final Button continueButton;
    public final TextInputEditText email;
    public final TextInputEditText firstName;
    public final TextInputEditText lastName;
    public final TextInputEditText phone;
    /**
     * Binding of the included badge layout, held as a binding rather than as a view, so that the
     * parent can invalidate it, rebind it and pass its lifecycle owner on to it.
     */
    public final LayoutBadgeBinding timerBinding;

    /**
     * Current view model, or null before one is set. The concrete setViewModel writes it, and the
     * listeners read it each time they fire.
     */
    public ICustomerDetailViewModel mViewModel;

    public FragmentCustomerDetailBinding(Object bindingComponent, View root, int localFieldCount,
            Button continueButton, TextInputEditText email, TextInputEditText firstName,
            TextInputEditText lastName, TextInputEditText phone, LayoutBadgeBinding timerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.timerBinding = timerBinding;
        // Registers the included badge binding with this one as its container, so that the badge's
        // rebind requests are routed through this binding.
        setContainedBinding(this.timerBinding);
    }

    public abstract void setViewModel(ICustomerDetailViewModel viewModel);

    public ICustomerDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default binding component. When attachToRoot is false, root is used only
     * to supply layout parameters.
     */
    public static FragmentCustomerDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCustomerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomerDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_customer_detail and returns the binding that the library creates for
        // its root. The cast is unchecked, so it holds only when that layout maps to this class.
        return ViewDataBinding
                .<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static FragmentCustomerDetailBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Uses a null parent with attachToRoot false, so the returned root view has no parent and
        // no parent layout parameters until the caller adds it somewhere.
        return ViewDataBinding.<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, null, false, bindingComponent);
    }

    public static FragmentCustomerDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomerDetailBinding bind(View view,
            Object bindingComponent) {
        // The view passed in must be the root of a fragment_customer_detail inflation, because the
        // library looks up the binding by that layout id and the result is cast to this type.
        return (FragmentCustomerDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_customer_detail);
    }
}
