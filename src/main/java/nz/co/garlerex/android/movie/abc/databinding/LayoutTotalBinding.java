/*
 * Abstract binding for the layout_total layout, exposing four TextViews and four CharSequence
 * variables: amount, description, label and points. The setters are abstract so that the
 * implementation can mark its dirty bits and request a rebind; the getters just return the stored
 * fields. Static inflate and bind overloads create a binding or attach one to an existing view
 * through ViewDataBinding. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutTotalBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewBookingFee;
    @NonNull
    public final TextView textViewTotalLabel;
    @NonNull
    public final TextView textViewTotalPoints;
    @NonNull
    public final TextView textViewTotalPrice;
    /**
     * These fields hold the last value given to each setter. Because they are public, writing them
     * directly skips the dirty bit and the rebind, so views are not updated.
     */
    public CharSequence mAmount;
    public CharSequence mDescription;
    public CharSequence mLabel;
    public CharSequence mPoints;

    /**
     * _localFieldCount is the number of observation slots handed to ViewDataBinding. The four
     * views are stored in the same order as these parameters.
     */
    public LayoutTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewBookingFee
        , TextView textViewTotalLabel
        , TextView textViewTotalPoints
        , TextView textViewTotalPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewBookingFee = textViewBookingFee;
        this.textViewTotalLabel = textViewTotalLabel;
        this.textViewTotalPoints = textViewTotalPoints;
        this.textViewTotalPrice = textViewTotalPrice;
    }
    /**
     * The implementation stores the value, marks its dirty bit and requests a rebind.
     */
    public abstract void setAmount(@Nullable CharSequence Amount);
    @Nullable
    public CharSequence getAmount() {
        return mAmount;
    }
    public abstract void setDescription(@Nullable CharSequence Description);
    @Nullable
    public CharSequence getDescription() {
        return mDescription;
    }
    public abstract void setLabel(@Nullable CharSequence Label);
    @Nullable
    public CharSequence getLabel() {
        return mLabel;
    }
    public abstract void setPoints(@Nullable CharSequence Points);
    @Nullable
    public CharSequence getPoints() {
        return mPoints;
    }
    @NonNull
    public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that are not deprecated pass DataBindingUtil.getDefaultComponent() as the
        // binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, via the overload that passes null and
     * false.
     */
    @NonNull
    public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from layout_total, because the result is cast to this type.
     */
    @NonNull
    public static LayoutTotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.layout_total under the given parent and returns the
        // binding created for it, which is cast here.
        return (LayoutTotalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_total, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutTotalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_total, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutTotalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the inherited ViewDataBinding.bind, which looks up the binding for an existing view
        // by layout id.
        return (LayoutTotalBinding)bind(bindingComponent, view, R.layout.layout_total);
    }
}
