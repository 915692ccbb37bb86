/*
 * Coordinator behaviour that moves a bottom bar off-screen in step with scrolling, then snaps it
 * fully in or out when the scroll stops. Pre-scroll offsets the bar by each dy, clamped between 0
 * and its height, and records the last direction in isShowing. The stop handler uses that
 * direction to choose the final position.
 */
package nz.co.garlerex.android.movie.abc.behaviors;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class ScrollFloatingButtonBarBehavior extends CoordinatorLayout.Behavior<View> {
    public boolean isShowing = true;

    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target, final int type) {
        // The older three-argument callback is forwarded only for touch scrolls, but the snap
        // below runs for every stop, including the end of a fling.
        if (type == ViewCompat.TYPE_TOUCH) {
            onStopNestedScroll(coordinatorLayout, child, target);
        }

        if (isShowing) {
            child.animate().translationY(0);
        } else {
            child.animate().translationY(child.getHeight());
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child,
                                       final View directTargetChild, final View target, final int nestedScrollAxes, final int type) {
        return true;
    }

    @Override
    public void onNestedPreScroll(
            final CoordinatorLayout coordinatorLayout, final View child,
            final View target, final int dx, final int dy,
            final int[] consumed, final int type) {
        //Detail the instance here on whether to show/hide the bar
        if (dy > 0) {
            isShowing = false;
        } else if (dy < 0) {
            isShowing = true;
        }

        // Example: with height 120 and translation 40, a dy of 50 gives 90, while a dy of 100
        // would give 140 and is clamped to 120. consumed is left untouched, so the scrolling view
        // still scrolls by the full dy.
        float newTranslation = child.getTranslationY() + dy;
        newTranslation = Math.min(child.getHeight(), newTranslation);
        newTranslation = Math.max(0, newTranslation);

        child.setTranslationY(newTranslation);
    }
}
