/*
 * Declares the radio selection row's included detail binding and bottom divider, along with a view
 * model slot, and leaves setViewModel to a subclass. The static inflate and bind methods create an
 * instance for R.layout.selection_radio_row, either by inflating that layout or by attaching to a
 * view that already exists. The overloads without a component argument pass DataBindingUtil's
 * default DataBindingComponent.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SelectionRadioRowBinding extends ViewDataBinding {
    public final SelectionDetailBinding detailLayout;
    public final View listRowItemBottomDivider;
    public IRadioSelectionRowViewModel mViewModel;

    public SelectionRadioRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SelectionDetailBinding detailLayout, View listRowItemBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        // Marks the detail binding as contained in this one, so its rebind requests go up to the
        // row binding.
        setContainedBinding(this.detailLayout);;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
    }
    public abstract void setViewModel(IRadioSelectionRowViewModel ViewModel);
    /**
     * Returns mViewModel, which is null until something assigns it.
     */
    public IRadioSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static SelectionRadioRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SelectionRadioRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SelectionRadioRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectionRadioRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (SelectionRadioRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selection_radio_row, root, attachToRoot, dataBindingComponent);
    }
    @Deprecated
    public static SelectionRadioRowBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Inflates without a parent, so the view is neither attached nor given layout parameters
        // from a parent.
        return (SelectionRadioRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selection_radio_row, null, false, dataBindingComponent);
    }
    @Deprecated
    public static SelectionRadioRowBinding bind(View view, Object dataBindingComponent) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (SelectionRadioRowBinding)ViewDataBinding.bind(dataBindingComponent, view, R.layout.selection_radio_row);
    }
}
