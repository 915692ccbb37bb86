/*
 * Abstract binding for the list_heading_row layout. It holds the seven views found in that layout
 * and the current IListHeadingRowViewModel, and offers static factories that either inflate the
 * layout or attach to an existing root view. Each factory ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.list_heading_row and casts the result to this type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(); the deprecated
 * overloads take the component explicitly. The view model field is written only by the subclass's
 * setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListHeadingRowBinding extends ViewDataBinding {
    public final TextView additional;
    public final View divider;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView primary;
    public final TextView secondary;
    public final TextView title;
    /**
     * Read back by getViewModel and null until setViewModel runs; while it is null the concrete
     * binding writes null text to every row view.
     */
    public IListHeadingRowViewModel mViewModel;

    public ListHeadingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView additional, View divider, Guideline guidelineEnd, Guideline guidelineStart,
            TextView primary, TextView secondary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additional = additional;
        this.divider = divider;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.primary = primary;
        this.secondary = secondary;
        this.title = title;
    }

    public static ListHeadingRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached and the layout params from its XML are
     * not applied; use the root/attachToRoot overload to keep them.
     */
    public static ListHeadingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public IListHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static ListHeadingRowBinding bind(View view,
            Object bindingComponent) {
        // Attaches to a view already inflated from list_heading_row instead of inflating a new
        // one.
        return (ListHeadingRowBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_heading_row);
    }

    @Deprecated
    public static ListHeadingRowBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (ListHeadingRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_heading_row, null, false, bindingComponent);
    }

    /**
     * With attachToRoot false the parent supplies layout params but the caller still adds the
     * returned root itself, as list adapters need.
     */
    public static ListHeadingRowBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (ListHeadingRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_heading_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListHeadingRowBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (ListHeadingRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_heading_row, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(IListHeadingRowViewModel viewModel);
}
