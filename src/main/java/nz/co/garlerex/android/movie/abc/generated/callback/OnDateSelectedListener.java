/*
 * Adapts the calendar widget's date-selection callback to one shared Listener. Each instance keeps
 * the integer source id given at construction. On every selection or deselection it forwards that
 * id with the widget, the day and the selected flag, so one receiver can serve several calendars.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

public final class OnDateSelectedListener implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnDateSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onDateSelected(com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        mListener._internalCallbackOnDateSelected(mSourceId, widget, date, selected);
    }

    public interface Listener {
        void _internalCallbackOnDateSelected(int sourceId , com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected);
    }
}
