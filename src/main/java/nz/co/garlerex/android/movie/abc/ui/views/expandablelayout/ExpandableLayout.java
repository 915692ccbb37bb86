package nz.co.garlerex.android.movie.abc.ui.views.expandablelayout;

import android.animation.TimeInterpolator;

/**
 * A layout that shows all of its children when expanded and only the first few when collapsed.
 */
public interface ExpandableLayout {
    void setInterpolator(TimeInterpolator interpolator);

    void setDuration(int duration);

    void setListener(ExpandableLayoutListener listener);

    void toggle();

    void toggle(long duration, TimeInterpolator interpolator);

    void expand();

    void expand(long duration, TimeInterpolator interpolator);

    void collapse();

    /** Keeps the first remainCount children visible. */
    void collapse(int remainCount);

    void collapse(long duration, TimeInterpolator interpolator);

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
