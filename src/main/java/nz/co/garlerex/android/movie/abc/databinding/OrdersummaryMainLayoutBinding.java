/*
 * Holds the views of the ordersummary_main_layout layout as final fields, along with the bound
 * controller. It offers the static inflate and bind entry points that create a binding for that
 * layout. Each overload without a component uses the default component from DataBindingUtil and
 * delegates to the overload that takes one. The views are set once in the constructor, and only
 * the controller can change afterwards, through the subclass's setController.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

/**
 * Base binding for the ordersummary_main_layout layout: the order's rows, the delivery or pickup
 * choice, the default option and the checkout button. The subclass supplies setController.
 */
public abstract class OrdersummaryMainLayoutBinding extends ViewDataBinding {

    /**
     * Every view field is set once in the constructor and marked non-null. None changes for the
     * life of the binding.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Button orderSummaryCheckOut;
    @NonNull
    public final TextView orderSummaryDefaultOptionButton;
    @NonNull
    public final TextView orderSummaryDefaultOptionTitle;
    @NonNull
    public final Button orderSummaryDeliveryOptionsDelivery;
    @NonNull
    public final Button orderSummaryDeliveryOptionsPickup;
    @NonNull
    public final ConstraintLayout ordersummaryButtons;
    @NonNull
    public final ImageView ordersummaryChevron;
    @NonNull
    public final RecyclerView ordersummaryListview;
    @NonNull
    public final LinearLayout ordersummaryReduced;
    @NonNull
    public final ProgressBar wizardBottomSpinner;
    /**
     * Written by the subclass setter and returned by getController. It may be null.
     */
    @Bindable
    public OrderSummaryViewController mController;

    /**
     * The views arrive in the order of their field names.
     */
    public OrdersummaryMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier
            , Button orderSummaryCheckOut
            , TextView orderSummaryDefaultOptionButton
            , TextView orderSummaryDefaultOptionTitle
            , Button orderSummaryDeliveryOptionsDelivery
            , Button orderSummaryDeliveryOptionsPickup
            , ConstraintLayout ordersummaryButtons
            , ImageView ordersummaryChevron
            , RecyclerView ordersummaryListview
            , LinearLayout ordersummaryReduced
            , ProgressBar wizardBottomSpinner
    ) {
        // _localFieldCount is the number of observable slots that ViewDataBinding reserves for the
        // subclass to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.orderSummaryCheckOut = orderSummaryCheckOut;
        this.orderSummaryDefaultOptionButton = orderSummaryDefaultOptionButton;
        this.orderSummaryDefaultOptionTitle = orderSummaryDefaultOptionTitle;
        this.orderSummaryDeliveryOptionsDelivery = orderSummaryDeliveryOptionsDelivery;
        this.orderSummaryDeliveryOptionsPickup = orderSummaryDeliveryOptionsPickup;
        this.ordersummaryButtons = ordersummaryButtons;
        this.ordersummaryChevron = ordersummaryChevron;
        this.ordersummaryListview = ordersummaryListview;
        this.ordersummaryReduced = ordersummaryReduced;
        this.wizardBottomSpinner = wizardBottomSpinner;
    }

    /**
     * Uses the default component currently set on DataBindingUtil, which may be null.
     */
    public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component instead of the default one. inflateInternal inflates the layout
     * and binds it, and it attaches the view to root only when attachToRoot is true.
     */
    @Deprecated
    public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrdersummaryMainLayoutBinding>inflateInternal(inflater, R.layout.ordersummary_main_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params a parent would supply are not applied.
     */
    public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the caller must add the returned view to
        // a parent.
        return ViewDataBinding.<OrdersummaryMainLayoutBinding>inflateInternal(inflater, R.layout.ordersummary_main_layout, null, false, component);
    }

    /**
     * Binds a view that is already inflated from this layout, using the default component.
     */
    public static OrdersummaryMainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersummaryMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id makes the binding for ordersummary_main_layout the one created for
        // view.
        return (OrdersummaryMainLayoutBinding) bind(component, view, R.layout.ordersummary_main_layout);
    }

    /**
     * Null is accepted, and getController then returns it.
     */
    public abstract void setController(@Nullable OrderSummaryViewController controller);

    /**
     * Returns null until a controller has been set.
     */
    @Nullable
    public OrderSummaryViewController getController() {
        return mController;
    }
}
