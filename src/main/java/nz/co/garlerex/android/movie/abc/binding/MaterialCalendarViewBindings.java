/*
 * Static helpers that bind a MaterialCalendarView: tile sizing, the allowed date range and the
 * selected day. Selection is two-way. selectedDay writes into the view, and setListeners wraps the
 * caller's date listener so each tap also fires an InverseBindingListener, which makes data
 * binding read the selected date back.
 */
package nz.co.garlerex.android.movie.abc.binding;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import nz.co.garlerex.android.movie.abc.R;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import androidx.databinding.InverseBindingListener;

public class MaterialCalendarViewBindings {

    public static void adaptCalendarSize(MaterialCalendarView materialCalendarView, boolean useAdaptiveSize) {
        if (useAdaptiveSize) {
            // fit to width
            int adaptiveCellWidth = materialCalendarView.getMeasuredWidth() / 7;
            int adaptiveCellHeight = materialCalendarView.getResources().getDimensionPixelSize(R.dimen.calendar_cell_size); // use fixed dimension
            materialCalendarView.setTileWidth(adaptiveCellWidth);
            materialCalendarView.setTileHeight(adaptiveCellHeight);
        }
    }

    public static void dateRange(MaterialCalendarView view, CalendarDay minDate, CalendarDay maxDate) {
        CalendarDay dMin = minDate;
        CalendarDay dMax = maxDate;
        // Both bounds go through one state edit and take effect together at commit.
        view.state()
                .edit()
                .setMinimumDate(dMin)
                .setMaximumDate(dMax)
                .commit();
    }

    public static void selectedDay(MaterialCalendarView view, CalendarDay selectedDay) {
        // This compare handles null, so the view is updated only when the bound day differs from
        // its current selection. That includes clearing it when null arrives while a day is
        // selected, and it keeps a value read back after a tap from being set again.
        if (selectedDay == null ? view.getSelectedDate() != null : !selectedDay.equals(view.getSelectedDate())) {
            view.setSelectedDate(selectedDay);
        }
    }

    public static void setListeners(final MaterialCalendarView view,
                                    final OnDateSelectedListener listener,
                                    final InverseBindingListener inverseBindingListener) {
        // This replaces the view's date listener. The caller's listener receives the bound view,
        // and then inverseBindingListener signals that the selected day should be read back.
        view.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (listener != null) {
                    listener.onDateSelected(view, date, selected);
                }

                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        });
    }
}
