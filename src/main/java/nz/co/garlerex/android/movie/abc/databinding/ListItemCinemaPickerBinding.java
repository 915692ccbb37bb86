/*
 * Abstract binding for the list_item_cinema_picker layout that exposes no view fields, only the
 * current CinemaPickerItemViewHolder.ViewModel. Its static factories inflate the layout or attach
 * to an existing root through ViewDataBinding and cast the result to this type. Those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemCinemaPickerBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel is called; getViewModel returns it as is.
     */
    public CinemaPickerItemViewHolder.ViewModel mViewModel;

    public ListItemCinemaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ListItemCinemaPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCinemaPickerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (ListItemCinemaPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_cinema_picker, root, attachToRoot, bindingComponent);
    }

    public CinemaPickerItemViewHolder.ViewModel getViewModel() {
        return mViewModel;
    }

    public static ListItemCinemaPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCinemaPickerBinding bind(View view,
            Object bindingComponent) {
        // Attaches to a view already inflated from list_item_cinema_picker instead of inflating a
        // new one.
        return (ListItemCinemaPickerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_cinema_picker);
    }

    public static ListItemCinemaPickerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Unlike the other non-deprecated overloads, this one delegates to the deprecated
        // four-argument inflate with the default component; both end in the same inflateInternal
        // call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCinemaPickerBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // With no parent, the root is returned detached and its XML layout params are not applied.
        return (ListItemCinemaPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_cinema_picker, null, false, bindingComponent);
    }

    public abstract void setViewModel(CinemaPickerItemViewHolder.ViewModel viewModel);
}
