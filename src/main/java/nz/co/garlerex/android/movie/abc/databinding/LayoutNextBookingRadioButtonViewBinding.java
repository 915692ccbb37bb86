/*
 * Declares the abstract binding for the next-booking radio button layout: it holds the bound
 * NextBookingDeliverySelectionItemViewModel and offers static inflate and bind factories tied to
 * R.layout.layout_next_booking_radio_button_view. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the forms that take one. Those forms do the
 * inflating or binding and cast the result, while a subclass supplies setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutNextBookingRadioButtonViewBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel; only the subclass's setViewModel assigns it.
     */
    public NextBookingDeliverySelectionItemViewModel mViewModel;

    public LayoutNextBookingRadioButtonViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // _localFieldCount is the number of observer slots that the subclass registers listeners
        // into.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(NextBookingDeliverySelectionItemViewModel ViewModel);

    public NextBookingDeliverySelectionItemViewModel getViewModel() {
        return mViewModel;
    }

    public static LayoutNextBookingRadioButtonViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutNextBookingRadioButtonViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNextBookingRadioButtonViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates this layout id; the cast holds only when the layout's binding
        // is this type.
        return (LayoutNextBookingRadioButtonViewBinding)inflateInternal(inflater, R.layout.layout_next_booking_radio_button_view, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutNextBookingRadioButtonViewBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a detached view tree.
        return (LayoutNextBookingRadioButtonViewBinding)inflateInternal(inflater, R.layout.layout_next_booking_radio_button_view, null, false, component);
    }

    public static LayoutNextBookingRadioButtonViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNextBookingRadioButtonViewBinding bind(View view,
            Object component) {
        // Binds to a view that is already inflated instead of inflating a new one.
        return (LayoutNextBookingRadioButtonViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_next_booking_radio_button_view);
    }
}
