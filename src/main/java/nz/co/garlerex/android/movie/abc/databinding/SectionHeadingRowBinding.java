/*
 * Declares the typed binding for the section_heading_row layout, exposing two text views, two
 * divider views and one view model variable whose setter SectionHeadingRowBindingImpl implements.
 * The inflate and bind factories pass R.layout.section_heading_row to ViewDataBinding and cast the
 * result to this type, the non-deprecated ones supplying the default binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SectionHeadingRowBinding extends ViewDataBinding {

    /**
     * Shows the view model's primary detail and is hidden when that text is empty, while
     * concessionSelectionRowDescription shows the title.
     */
    public final TextView additional;
    public final TextView concessionSelectionRowDescription;
    /**
     * Both dividers share one visibility flag in the implementation.
     */
    public final View listRowItemBottomDivider;
    public final View listRowItemTopDivider;

    /**
     * Stored by the implementation's setViewModel; getViewModel returns it unchanged.
     */
    public ISectionHeadingRowViewModel mViewModel;

    public SectionHeadingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView additional, TextView concessionSelectionRowDescription, View listRowItemBottomDivider, View listRowItemTopDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additional = additional;
        this.concessionSelectionRowDescription = concessionSelectionRowDescription;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.listRowItemTopDivider = listRowItemTopDivider;
    }

    public abstract void setViewModel(ISectionHeadingRowViewModel viewModel);

    public ISectionHeadingRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component; the deprecated overloads take it explicitly.
     */
    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SectionHeadingRowBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false the inflated view is left unattached, and root is used for
        // layout parameters only.
        return ViewDataBinding.<SectionHeadingRowBinding>inflateInternal(inflater, R.layout.section_heading_row, root, attachToRoot, bindingComponent);
    }

    public static SectionHeadingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeadingRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<SectionHeadingRowBinding>inflateInternal(inflater, R.layout.section_heading_row, null, false, bindingComponent);
    }

    public static SectionHeadingRowBinding bind(View view) {
        return SectionHeadingRowBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionHeadingRowBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from section_heading_row.
        return (SectionHeadingRowBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.section_heading_row);
    }
}
