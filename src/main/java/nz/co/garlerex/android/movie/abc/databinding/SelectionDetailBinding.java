/*
 * Declares the binding for the selection_detail layout, exposing its four text views and an
 * IDetailRowViewModel, with setViewModel left to SelectionDetailBindingImpl. The inflate and bind
 * overloads differ only in whether a parent, an attach flag and a binding component are given, and
 * all of them resolve R.layout.selection_detail through ViewDataBinding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SelectionDetailBinding extends ViewDataBinding {

    public final TextView additional;

    public final TextView primary;

    public final TextView secondary;

    public final TextView title;

    /**
     * Written by the subclass's setViewModel and read by getViewModel and by executeBindings.
     */
    public IDetailRowViewModel mViewModel;

    /**
     * The subclass's mapBindings call has already located the views, so this constructor only
     * stores them.
     */
    public SelectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView additional, TextView primary, TextView secondary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additional = additional;
        this.primary = primary;
        this.secondary = secondary;
        this.title = title;
    }

    public abstract void setViewModel(IDetailRowViewModel viewModel);

    public IDetailRowViewModel getViewModel() {
        return mViewModel;
    }

    public static SelectionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil.getDefaultComponent() as the component, like the other overloads without one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SelectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the library maps selection_detail to a subclass of this type.
        return (SelectionDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static SelectionDetailBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // parent.
        return (SelectionDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selection_detail, null, false, component);
    }

    public static SelectionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectionDetailBinding bind(View view, Object component) {
        // Wraps a view tree already inflated from selection_detail.
        return (SelectionDetailBinding)bind(component, view, R.layout.selection_detail);
    }
}
