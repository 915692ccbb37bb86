/*
 * Coordinator behaviour that moves a header row along with an AppBarLayout as it collapses. Each
 * change of the app bar computes a progress from 0 (fully expanded) to 1 (fully collapsed). That
 * progress widens the header's left margin and shifts the header up, from a bottom margin into the
 * toolbar-height band at the bar's lower edge. Margin dimensions are loaded lazily on the first
 * change and cached in fields.
 */
package nz.co.garlerex.android.movie.abc.behaviors;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;

public class ToolBarHeaderViewBehaviour extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Pixel margins read from dimension resources; 0 means not yet loaded, so a dimension that
     * resolves to 0 is read again on each change.
     */
    public int mStartMarginLeft;
    public int mEndMargintLeft;
    public int mStartMarginBottom;
    public int mMarginRight;
    public Context mContext;
    public boolean isHide;

    public ToolBarHeaderViewBehaviour(Context context, AttributeSet attrs) {
        mContext = context;
    }

    private void shouldInitProperties(final CoordinatorLayout parent, final LinearLayout child, final View dependency) {
        if (mStartMarginLeft == 0) {
            mStartMarginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        }

        if (mEndMargintLeft == 0) {
            mEndMargintLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        }

        if (mStartMarginBottom == 0) {
            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);

            if (child instanceof LinearLayout) {
                final TextView titleTextView = child.findViewById(R.id.view_header_concessions_item_title);
                // Runs after the title has been laid out. When the title wraps to more than one
                // line, the bottom margin is read again and the position is recomputed against the
                // measured layout.
                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (titleTextView.getLineCount() > 1) {
                            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
                            onDependentViewChanged(parent, child, dependency);
                        }
                    }
                });
            }
        }

        if (mMarginRight == 0) {
            mMarginRight = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels on every call and returns 0 when the theme does
     * not define it.
     */
    public int getToolbarHeight() {
        final TypedValue styledAttributes = new TypedValue();
        int mActionBarSize = 0;

        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, styledAttributes, true)) {
            mActionBarSize = TypedValue.complexToDimensionPixelSize(styledAttributes.data,
                    mContext.getResources().getDisplayMetrics());
        }
        return mActionBarSize;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        shouldInitProperties(parent, child, dependency);

        float expandedRange = ((AppBarLayout) dependency).getTotalScrollRange();
        float currentState = Math.abs(dependency.getY());
        // Example: a total scroll range of 200 and an app bar y of -50 give a progress of 0.25.
        float progress = currentState / expandedRange;

        // Progressive collapsing
        float dependencyHeight = dependency.getY() + dependency.getHeight();
        float childHeight = child.getHeight();

        float collapsedHeightTop = dependencyHeight - childHeight;

        // Example with toolbar height 56, header height 40, progress 0.5 and start bottom margin
        // 20: topDiff is 4 and bottomDiff is 10, so the header sits 14 px above resting on the
        // bar's bottom edge. At progress 1, topDiff is 8, which centres the 40 px header in the
        // bottom 56 px of the bar.
        float topDiff = (getToolbarHeight() - childHeight) * progress / 2;
        float bottomDiff = (1 - progress) * mStartMarginBottom;

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The left margin grows linearly from the start value to start plus end; for example, 16
        // and 56 at progress 0.5 give 44.
        lp.leftMargin = (int) (progress * mEndMargintLeft) + mStartMarginLeft;
        lp.rightMargin = mMarginRight;
        child.setLayoutParams(lp);

        child.setY(collapsedHeightTop - topDiff - bottomDiff);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        }

        return true;
    }
}
