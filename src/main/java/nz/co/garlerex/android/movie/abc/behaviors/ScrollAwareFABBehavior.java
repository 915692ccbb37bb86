/*
 * Coordinator behaviour that slides a floating action button off the bottom edge while content
 * scrolls down, and brings it back above any overlapping snackbar when scrolling reverses. Each
 * layout pass records how far the button must travel to hide. Vertical nested scrolls drive a
 * translation animation, and the snackbar offset is recomputed from the coordinator's dependencies
 * on every scroll event.
 */
package nz.co.garlerex.android.movie.abc.behaviors;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import androidx.core.view.ViewCompat;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Distance that hides the button: its height plus its bottom margin, refreshed on every layout
     * pass.
     */
    public int mViewHeight;

    public ObjectAnimator mAnimator;

    public ScrollAwareFABBehavior(Context context, AttributeSet attr) {
        super();
    }

    /**
     * A new target is ignored while an earlier animation is still running, so rapid scroll events
     * do not restart the slide; the button finishes its current move first.
     */
    private void animate(View floatingActionButton, int y) {
        if (mAnimator == null || !mAnimator.isRunning()) {
            mAnimator = ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Y, y);
            mAnimator.start();
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                                       final View directTargetChild, final View target, final int nestedScrollAxes) {
        // The axes value is a bit mask, so a scroll that reports both axes does not match and is
        // not followed.
        if (nestedScrollAxes == View.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionButton child, int layoutDirection) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        mViewHeight = child.getHeight() + params.bottomMargin;
        super.onLayoutChild(parent, child, layoutDirection);
        return true;
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                               final View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        final int y = getFabTranslationYForSnackbar(coordinatorLayout, child);
        // A positive total dy means content is moving up, which hides the button at mViewHeight.
        // Otherwise the button returns to the snackbar offset, or to 0 when no snackbar overlaps.
        animate(child, (dyConsumed + dyUnconsumed > 0) ? mViewHeight : y);
    }

    public void resetFab(FloatingActionButton button) {
        animate(button, 0);
    }

    /**
     * Returns the offset translation y for a {@link FloatingActionButton} so that it shifted when
     * there is a {@link Snackbar}.
     */
    public static int getFabTranslationYForSnackbar(final CoordinatorLayout coordinatorLayout,
                                                    FloatingActionButton fab) {
        int minOffset = 0;
        final List<View> dependencies = coordinatorLayout.getDependencies(fab);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && coordinatorLayout.doViewsOverlap(fab, view)) {
                // Example: an overlapping snackbar 144 px tall at translation 0 gives -144, which
                // lifts the button by the snackbar height; halfway in, at translation 72, it gives
                // -72. Taking the minimum keeps the largest lift across several snackbars, and the
                // result is never above 0.
                minOffset = (int) Math.min(minOffset,  ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }

        return minOffset;
    }
}
