/*
 * RecyclerView for the calendar strip that damps horizontal fling speed and leaves vertical flings
 * unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @see androidx.recyclerview.widget.RecyclerView
 */
public class CalendarRecyclerView extends RecyclerView {
    public Context context;

    // Slows down horizontal flings
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The horizontal velocity is scaled to 40 percent before being passed on, so a 1000 px/s
        // fling becomes 400 px/s.
        return super.fling((int) (velocityX * 0.4), velocityY);
    }

    public CalendarRecyclerView(Context context) {
        super(context, null, 0);
        this.context = context;
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
