package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose fling moves by as many pages as its speed carries it, not just one.
 */
public class VelocityViewPager extends ViewPager {

    /** Fling speed, in pixels per second, that moves one page. */
    private static final float VELOCITY_PER_PAGE = 2500f;
    private static final int NO_TARGET = -1;

    private final GestureDetector gestureDetector;
    private int flingTarget = NO_TARGET;

    public VelocityViewPager(Context context) {
        this(context, null);
    }

    public VelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling has a negative speed and moves to later pages.
                final int pages = (int) (-velocityX / VELOCITY_PER_PAGE);
                flingTarget = Math.abs(pages) > 1 ? getCurrentItem() + pages : NO_TARGET;
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        final boolean handled = super.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && flingTarget != NO_TARGET) {
            if (getAdapter() != null) {
                setCurrentItem(Math.max(0, Math.min(flingTarget, getAdapter().getCount() - 1)), true);
            }
            flingTarget = NO_TARGET;
        }
        return handled;
    }
}
