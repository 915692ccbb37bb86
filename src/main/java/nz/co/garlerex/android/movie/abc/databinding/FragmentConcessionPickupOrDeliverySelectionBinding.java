/*
 * Holds the binding for a layout whose only bound element is an included selection list. It also
 * provides the inflate and bind factories for the fragment_concession_pickup_or_delivery_selection
 * layout. The constructor stores the included binding and registers it as a child of this one. The
 * short factory overloads pass DataBindingUtil's default component to the deprecated ones, which
 * call inflateInternal or the base bind with the layout id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class FragmentConcessionPickupOrDeliverySelectionBinding extends ViewDataBinding {

    /**
     * Holds the binding of the included list layout, not a plain view.
     */
    @NonNull
    public final LayoutSelectionListBinding deliveryOptionsList;

    public FragmentConcessionPickupOrDeliverySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutSelectionListBinding deliveryOptionsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryOptionsList = deliveryOptionsList;
        // Registering the include as a child routes its rebind requests through this binding.
        setContainedBinding(this.deliveryOptionsList);
    }

    @NonNull
    public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConcessionPickupOrDeliverySelectionBinding bind(@NonNull View view) {
        // The view must have been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentConcessionPickupOrDeliverySelectionBinding>inflateInternal(inflater, R.layout.fragment_concession_pickup_or_delivery_selection, root, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and no attaching.
        return ViewDataBinding.<FragmentConcessionPickupOrDeliverySelectionBinding>inflateInternal(inflater, R.layout.fragment_concession_pickup_or_delivery_selection, null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentConcessionPickupOrDeliverySelectionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Cast from the general binding type that the base bind returns.
        return (FragmentConcessionPickupOrDeliverySelectionBinding)bind(bindingComponent, view, R.layout.fragment_concession_pickup_or_delivery_selection);
    }
}
