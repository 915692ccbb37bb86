/*
 * Gives typed access to the title, description and radio button of a row that offers a delivery
 * mode, plus a nullable view model variable. Every static bind and inflate overload ends up at
 * R.layout.radio_button_view and casts the result to this type, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. A concrete subclass
 * implements setViewModel, and getViewModel returns the stored value.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class RadioButtonViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView title;
    /**
     * Item view model for this row; it stays null until setViewModel is called.
     */
    @Nullable
    public DeliveryModeSelectionItemViewModel mViewModel;

    /**
     * The three views arrive in this fixed order and are stored as given.
     */
    public RadioButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description, RadioButton radioButton,
                                     TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.radioButton = radioButton;
        this.title = title;
    }

    public static RadioButtonViewBinding bind(@NonNull View view) {
        // Uses the default component DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The row is not attached to any parent, so the caller must add the root view itself.
     */
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from radio_button_view.
        return (RadioButtonViewBinding) bind(component, view, R.layout.radio_button_view);
    }

    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup,
                                                 @Nullable Object component) {
        // With attachToViewGroup true the row is added to viewGroup at once.
        return (RadioButtonViewBinding) inflateInternal(inflater, R.layout.radio_button_view, viewGroup, attachToViewGroup, component);
    }

    @Deprecated
    public static RadioButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RadioButtonViewBinding) inflateInternal(inflater, R.layout.radio_button_view, null, false, component);
    }

    @Nullable
    public DeliveryModeSelectionItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel and get the views refreshed.
     */
    public abstract void setViewModel(@Nullable DeliveryModeSelectionItemViewModel viewModel);
}
