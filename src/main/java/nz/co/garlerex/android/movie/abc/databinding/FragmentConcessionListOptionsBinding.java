/*
 * Declares the view fields and factory methods for the concession delivery-mode options layout,
 * and leaves the bindings to its subclass. The constructor receives views that are already mapped
 * and stores them. It registers the three included radio-button bindings as children, so the base
 * class can rebind them along with this one. Every static inflate and bind method ends in
 * inflateInternal or the base bind with the fragment_concession_list_options layout id. The
 * shorter overloads pass DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract;

public abstract class FragmentConcessionListOptionsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final ProgressBar listEmptyLoadingGenericProgress;

    @NonNull
    public final TextView listEmptyLoadingGenericText;

    @NonNull
    public final SwipeRefreshLayout listSwipeRefreshLayout;

    /**
     * Holds the binding of an included layout rather than a plain view; the two fields below share
     * one binding type for two separate includes.
     */
    @NonNull
    public final LayoutNextBookingRadioButtonViewBinding radioButtonExistingBooking;

    @NonNull
    public final RadioButtonViewBinding radioButtonPickupAtCounter;

    @NonNull
    public final RadioButtonViewBinding radioButtonWithoutBooking;
    /**
     * Read by getViewModel; only the subclass's setViewModel writes it.
     */
    public ConcessionDeliveryModeContract.ViewModel mViewModel;

    public FragmentConcessionListOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout2, ProgressBar listEmptyLoadingGenericProgress, TextView listEmptyLoadingGenericText
        , SwipeRefreshLayout listSwipeRefreshLayout, LayoutNextBookingRadioButtonViewBinding radioButtonExistingBooking
        , RadioButtonViewBinding radioButtonPickupAtCounter, RadioButtonViewBinding radioButtonWithoutBooking
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout2 = linearLayout2;
        this.listEmptyLoadingGenericProgress = listEmptyLoadingGenericProgress;
        this.listEmptyLoadingGenericText = listEmptyLoadingGenericText;
        this.listSwipeRefreshLayout = listSwipeRefreshLayout;
        this.radioButtonExistingBooking = radioButtonExistingBooking;
        // Each included binding is registered as a child right after it is assigned, so all three
        // are attached before the constructor returns.
        setContainedBinding(this.radioButtonExistingBooking);
        this.radioButtonPickupAtCounter = radioButtonPickupAtCounter;
        setContainedBinding(this.radioButtonPickupAtCounter);
        this.radioButtonWithoutBooking = radioButtonWithoutBooking;
        setContainedBinding(this.radioButtonWithoutBooking);
    }

    /**
     * Implemented by the subclass, which stores the model, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ConcessionDeliveryModeContract.ViewModel viewModel);

    @Nullable
    public ConcessionDeliveryModeContract.ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to root.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConcessionListOptionsBinding bind(@NonNull View view) {
        // Wraps an existing view, which must have been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // Marked deprecated; the non-deprecated overloads route here with the default component.
        return ViewDataBinding.<FragmentConcessionListOptionsBinding>inflateInternal(inflater, R.layout.fragment_concession_list_options, root, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentConcessionListOptionsBinding>inflateInternal(inflater, R.layout.fragment_concession_list_options, null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentConcessionListOptionsBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The result is cast, because the base bind returns a general ViewDataBinding.
        return (FragmentConcessionListOptionsBinding)bind(bindingComponent, view, R.layout.fragment_concession_list_options);
    }
}
