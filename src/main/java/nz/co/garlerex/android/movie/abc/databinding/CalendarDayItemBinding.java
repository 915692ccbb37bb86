/*
 * Declares the binding type for the calendar_day_item layout, which holds one CalendarDayModel
 * variable in mDay. Each bind and inflate overload passes that layout id to the library's bind or
 * inflateInternal and casts the result to this type. Overloads without a component parameter use
 * DataBindingUtil's default component. The inflater-only inflate overload creates the view with no
 * parent and leaves it unattached.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarDayModel;

import androidx.databinding.DataBindingUtil;

public abstract class CalendarDayItemBinding extends ViewDataBinding {

    public CalendarDayModel mDay;

    public CalendarDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CalendarDayItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarDayItemBinding bind(View view, Object component) {
        return (CalendarDayItemBinding)bind(component, view, R.layout.calendar_day_item);
    }
    public static CalendarDayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarDayItemBinding inflate(LayoutInflater inflater, Object component) {
        return (CalendarDayItemBinding)inflateInternal(inflater, R.layout.calendar_day_item, null, false, component);
    }
    public static CalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (CalendarDayItemBinding)inflateInternal(inflater, R.layout.calendar_day_item, parent, attachToParent, component);
    }
    /**
     * Implementations store the day in mDay, and getDay returns that field, which is null until
     * setDay runs.
     */
    public abstract void setDay(CalendarDayModel day);
    public CalendarDayModel getDay() {
        return mDay;
    }
}
