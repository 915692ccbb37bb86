/*
 * Declares the numeric stepper binding as an abstract type that holds final references to its add
 * button, value text and remove button, plus a bindable INumericStepperViewModel. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.numeric_stepper. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel and so decides how the
 * model reaches the views, while getViewModel returns the last stored value.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.INumericStepperViewModel;

public abstract class NumericStepperBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final TextView numericText;
    @NonNull
    public final ImageButton removeButton;
    @Bindable
    public INumericStepperViewModel mViewModel;

    /**
     * The views arrive already resolved from the inflated layout; _localFieldCount is the number
     * of observable slots the subclass tracks.
     */
    public NumericStepperBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton addButton
            , TextView numericText
            , ImageButton removeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.numericText = numericText;
        this.removeButton = removeButton;
    }

    public static NumericStepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumericStepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<NumericStepperBinding>inflateInternal(inflater, R.layout.numeric_stepper, root, attachToRoot, component);
    }

    public static NumericStepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumericStepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent.
        return ViewDataBinding.<NumericStepperBinding>inflateInternal(inflater, R.layout.numeric_stepper, null, false, component);
    }

    public static NumericStepperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumericStepperBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes it came from the numeric_stepper
        // layout.
        return (NumericStepperBinding) bind(component, view, R.layout.numeric_stepper);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable INumericStepperViewModel viewModel);

    @Nullable
    public INumericStepperViewModel getViewModel() {
        return mViewModel;
    }
}
