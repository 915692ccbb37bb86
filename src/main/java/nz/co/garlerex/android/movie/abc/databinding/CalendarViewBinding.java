/*
 * Abstract binding for the calendar_view layout that holds the CalendarRecyclerView reference and
 * a view model slot. It also offers static factories that inflate the layout or attach to an
 * existing view. The overloads without a component delegate to the deprecated forms. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.calendar_view and cast the
 * result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarRecyclerView;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class CalendarViewBinding extends ViewDataBinding {
    @NonNull
    public final CalendarRecyclerView calendarRecyclerView;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns it unchanged, so it is
     * null until a model is set.
     */
    public CalendarViewModel mViewModel;

    public CalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarRecyclerView calendarRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only stores the recycler view reference; the superclass constructor keeps the root view
        // and the local field count.
        this.calendarRecyclerView = calendarRecyclerView;
    }

    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

    @Nullable
    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These three overloads use DataBindingUtil.getDefaultComponent(). The deprecated overloads take
     * the component explicitly.
     */
    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater) {
        // This form inflates with no parent and does not attach, through the two-argument
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CalendarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching mean the inflated root comes back detached.
        return (CalendarViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calendar_view, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        return (CalendarViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calendar_view, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CalendarViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CalendarViewBinding) ViewDataBinding.bind(component, view, R.layout.calendar_view);
    }
}
