/*
 * Declares the typed binding for the fragment_pay_with_points layout. It holds final references to
 * the barrier, header view, item list, balance and spend text views and the included badge layout,
 * plus the view-controller variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, supplying DataBindingUtil's default
 * component when none is given. Subclasses fill the fields through the constructor and implement
 * setViewController.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewController;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentPayWithPointsBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Barrier balanceBarrierEnd;
    public final View headerBackground;
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    public final nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBinding;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvBalanceLabel;
    public final android.widget.TextView tvSpend;
    public final android.widget.TextView tvSpendLabel;
    // variables
    public PayWithPointsViewController mViewController;

    /**
     * The component argument passes straight to inflateInternal. The non-deprecated overloads
     * supply DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static FragmentPayWithPointsBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pay_with_points, root, attachToRoot, component);
    }

    /**
     * Wraps a view that is already inflated. It goes through the deprecated two-argument bind with
     * the default component, and that bind looks the binding up against
     * R.layout.fragment_pay_with_points.
     */
    public static FragmentPayWithPointsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewController(@Nullable PayWithPointsViewController viewController);

    /**
     * ViewDataBinding uses the local field count to size its table of observed fields. The view
     * arguments arrive already cast from the subclass's bindings array.
     */
    public FragmentPayWithPointsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier balanceBarrierEnd, View headerBackground, androidx.recyclerview.widget.RecyclerView rvItems, nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBinding, android.widget.TextView tvBalance, android.widget.TextView tvBalanceLabel, android.widget.TextView tvSpend, android.widget.TextView tvSpendLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceBarrierEnd = balanceBarrierEnd;
        this.headerBackground = headerBackground;
        this.rvItems = rvItems;
        this.timerBinding = timerBinding;
    // Registers the included badge binding as a child of this binding, so ViewDataBinding links
    // the two.
    setContainedBinding(this.timerBinding);
        this.tvBalance = tvBalance;
        this.tvBalanceLabel = tvBalanceLabel;
        this.tvSpend = tvSpend;
        this.tvSpendLabel = tvSpendLabel;
    }

    @Nullable
    public PayWithPointsViewController getViewController() {
        return mViewController;
    }

    @Deprecated
    public static FragmentPayWithPointsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPayWithPointsBinding)bind(component, view, R.layout.fragment_pay_with_points);
    }

    /**
     * Inflates with no parent and attachToRoot false, by way of the deprecated
     * inflater-and-component overload. The caller must add the returned root view to a container
     * itself.
     */
    public static FragmentPayWithPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The same layout is inflated against root, which may be null, and is attached to it only when
     * attachToRoot is true.
     */
    public static FragmentPayWithPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPayWithPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentPayWithPointsBinding)inflateInternal(inflater, R.layout.fragment_pay_with_points, null, false, component);
    }

}
