/*
 * Declares the single message TextView and the bindable AdvancedBookingModel for the
 * sessions_advanced_booking layout, plus static factories to inflate the layout or bind an
 * existing view of it. setViewModel is abstract; the concrete binding stores the model and updates
 * the text on its next pass. The overloads without a component take DataBindingUtil's default
 * component and delegate to the ones that accept it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel;

import androidx.databinding.DataBindingUtil;

public abstract class SessionsAdvancedBookingBinding extends ViewDataBinding {
    @NonNull
    public final TextView listWizardAdvanceBookingMessageText;
    /**
     * Last view model set; getViewModel returns this same reference.
     */
    @Bindable
    public AdvancedBookingModel mViewModel;

    public SessionsAdvancedBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView listWizardAdvanceBookingMessageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listWizardAdvanceBookingMessageText = listWizardAdvanceBookingMessageText;
    }

    public abstract void setViewModel(@Nullable AdvancedBookingModel ViewModel);

    @Nullable
    public AdvancedBookingModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the view is
        // returned detached.
        return (SessionsAdvancedBookingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.sessions_advanced_booking, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SessionsAdvancedBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the returned root is detached.
        return (SessionsAdvancedBookingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.sessions_advanced_booking, null, false, component);
    }

    public static SessionsAdvancedBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static SessionsAdvancedBookingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding build the matching binding for an already inflated
        // view.
        return (SessionsAdvancedBookingBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.sessions_advanced_booking);
    }
}
