/*
 * Declares the binding for the selection_checkbox_row layout. It holds the included detail
 * binding, the bottom divider view and the row's ICheckBoxSelectionRowViewModel, and leaves
 * setViewModel to SelectionCheckboxRowBindingImpl. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.selection_checkbox_row, so the data
 * binding library picks the concrete binding registered for that layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SelectionCheckboxRowBinding extends ViewDataBinding {
    public final SelectionDetailBinding detailLayout;
    public final View listRowItemBottomDivider;
    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel.
     */
    public ICheckBoxSelectionRowViewModel mViewModel;

    public SelectionCheckboxRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       SelectionDetailBinding detailLayout, View listRowItemBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        // Makes this row the container of the included detail binding, so rebinds requested by the
        // detail layout go through this row's binding.
        setContainedBinding(this.detailLayout);
        this.listRowItemBottomDivider = listRowItemBottomDivider;
    }

    /**
     * SelectionCheckboxRowBindingImpl stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(ICheckBoxSelectionRowViewModel viewModel);

    public ICheckBoxSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        // Every overload without a component forwards DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
        // Passing the layout id lets the library build the binding class registered for
        // selection_checkbox_row; the cast throws ClassCastException if that layout maps to
        // another type.
        return (SelectionCheckboxRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_checkbox_row,
                root, attachToRoot, component);
    }

    @Deprecated
    public static SelectionCheckboxRowBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false gives a detached row, so the caller must add
        // getRoot() to a parent itself.
        return (SelectionCheckboxRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_checkbox_row,
                null, false, component);
    }

    public static SelectionCheckboxRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionCheckboxRowBinding bind(View view, Object component) {
        // Wraps a view tree already inflated from selection_checkbox_row instead of inflating a
        // new one.
        return (SelectionCheckboxRowBinding)bind(component, view, R.layout.selection_checkbox_row);
    }
}
