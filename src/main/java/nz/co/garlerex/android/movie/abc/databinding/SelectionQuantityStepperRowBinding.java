/*
 * Declares the views of the quantity stepper row and a view model slot, and leaves setViewModel to
 * a subclass that does the binding. The static inflate and bind methods create an instance for
 * R.layout.selection_quantity_stepper_row, either by inflating that layout or by attaching to a
 * view that already exists. The overloads without a component argument pass DataBindingUtil's
 * default DataBindingComponent.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SelectionQuantityStepperRowBinding extends ViewDataBinding {
    public final ImageButton decrementButton;
    public final SelectionDetailBinding detailLayout;
    public final ImageButton incrementButton;
    public final View listRowItemBottomDivider;
    public final TextView quantity;
    public final LinearLayout stepper;
    /**
     * Read by getViewModel; it is null until something assigns it.
     */
    public IQuantityStepperSelectionRowViewModel mViewModel;

    public SelectionQuantityStepperRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton decrementButton, SelectionDetailBinding detailLayout, ImageButton incrementButton,
        View listRowItemBottomDivider, TextView quantity, LinearLayout stepper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decrementButton = decrementButton;
        this.detailLayout = detailLayout;
        // Registers the included detail binding as contained in this one, so rebind requests from
        // the detail layout go up to this row binding.
        setContainedBinding(this.detailLayout);;
        this.incrementButton = incrementButton;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.quantity = quantity;
        this.stepper = stepper;
    }
    public abstract void setViewModel(IQuantityStepperSelectionRowViewModel ViewModel);
    /**
     * Returns the model currently held, or null if none has been assigned.
     */
    public IQuantityStepperSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SelectionQuantityStepperRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // Casts the binding of the inflated layout to this type; when attachToRoot is false, root
        // only supplies layout parameters and the view is not added to it.
        return (SelectionQuantityStepperRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selection_quantity_stepper_row, root, attachToRoot, dataBindingComponent);
    }
    @Deprecated
    public static SelectionQuantityStepperRowBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Inflates without a parent, so the view is neither attached nor given layout parameters
        // from a parent.
        return (SelectionQuantityStepperRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selection_quantity_stepper_row, null, false, dataBindingComponent);
    }
    @Deprecated
    public static SelectionQuantityStepperRowBinding bind(View view, Object dataBindingComponent) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (SelectionQuantityStepperRowBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.selection_quantity_stepper_row);
    }
}
