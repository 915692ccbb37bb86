/*
 * Declares the binding for the selection_info_row layout. It keeps the top and bottom divider
 * views and an IInfoRowViewModel, and leaves setViewModel to a subclass. The static inflate and
 * bind overloads all resolve R.layout.selection_info_row through ViewDataBinding and cast the
 * result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SelectionInfoRowBinding extends ViewDataBinding {

    public final View dividerBottom;

    public final View dividerTop;

    /**
     * Returned as is by getViewModel; nothing in this class assigns it.
     */
    public IInfoRowViewModel mViewModel;

    /**
     * The dividers arrive bottom first, then top, so swapping the arguments swaps the fields.
     */
    public SelectionInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerBottom, View dividerTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
    }

    public abstract void setViewModel(IInfoRowViewModel viewModel);

    public IInfoRowViewModel getViewModel() {
        return mViewModel;
    }

    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil.getDefaultComponent() as the component, like the other overloads without one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionInfoRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the library maps selection_info_row to a subclass of this type.
        return (SelectionInfoRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_info_row, root, attachToRoot, component);
    }

    @Deprecated
    public static SelectionInfoRowBinding inflate(LayoutInflater inflater, Object component) {
        // Builds the row with no parent and unattached, so the caller adds getRoot() to a parent.
        return (SelectionInfoRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_info_row, null, false, component);
    }

    public static SelectionInfoRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionInfoRowBinding bind(View view, Object component) {
        // Wraps an existing view tree inflated from selection_info_row instead of inflating a new
        // one.
        return (SelectionInfoRowBinding)bind(component, view, R.layout.selection_info_row);
    }
}
