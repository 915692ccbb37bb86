package nz.co.garlerex.android.movie.abc.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

/**
 * TextView that animates its height between the height allowed by its XML maxLines and the full
 * height of its text. The animation changes the view height and replaces its layout params.
 */
@SuppressWarnings({"WeakerAccess"})
public class ExpandableTextViewSessions extends AppCompatTextView {
    // region fields
    public static final int DEFAULT_ANIMATION_DURATION = 100;
    // Read once in the constructor, so setMaxLines calls made during expand do not change the
    // collapsed limit. A negative value makes expand and collapse do nothing.
    public final int maxLines;
    // Recorded at the start of every expand. Collapse animates back to it, so it only holds a
    // value after the first expand.
    public int collapsedHeight;
    // True from the start of an animation until its end listener runs. While it is true, expand
    // and collapse return false, so two height animations never run at once.
    public boolean animating;
    public boolean expanded;
    public long animationDuration;
    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;
    public final List<OnExpandListener> onExpandListeners;
    // endregion

    // region constructors
    public ExpandableTextViewSessions(final Context context) {
        this(context, null);
    }

    public ExpandableTextViewSessions(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public ExpandableTextViewSessions(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context
              .obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewSessions, defStyle, 0);
        // The duration is read in milliseconds and defaults to 100.
        animationDuration = typedArray
              .getInt(R.styleable.ExpandableTextViewSessions_etvAnimationDuration, DEFAULT_ANIMATION_DURATION);
        typedArray.recycle();

        // Runs after super so that any maxLines set from XML has already been applied.
        this.maxLines = getMaxLines();
        onExpandListeners = new ArrayList<>();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }
    // endregion

    // region notifications
    private void notifyOnCollapse() {
        // The list is iterated here, so a listener must not add or remove listeners from inside a
        // callback.
        for (final OnExpandListener onExpandListener : onExpandListeners)
            onExpandListener.onCollapse(this);
    }

    private void notifyOnExpand() {
        for (final OnExpandListener onExpandListener : onExpandListeners)
            onExpandListener.onExpand(this);
    }
    // endregion

    // region public api
    /**
     * Adds an {@link OnExpandListener} to this {@link ExpandableTextViewSessions} instance. You can use
     * {@link OnExpandListenerStub} to raplace
     * {@link OnExpandListener} inmplementation if you are not going to implemente all the methods
     * of {@link OnExpandListener}.
     *
     * @param obj An {@link OnExpandListener} instance
     */
    public void addOnExpandListener(final OnExpandListener obj) {
        // Duplicates are kept, and a listener added twice is called twice. Remove takes out one
        // occurrence at a time.
        onExpandListeners.add(obj);
    }

    /**
     * Returns the {@link TimeInterpolator} of the collapsing animation. By default the expanding and collapsing
     * interpolators are the same.
     */
    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    /**
     * Returns the {@link TimeInterpolator} of the expanding animation. By default the expanding and collapsing
     * interpolators are the same.
     */
    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    /**
     * Returns whether the {@link ExpandableTextViewSessions} is currently animating between expanded and collapsed states.
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * Returns {@code true} when this {@link ExpandableTextViewSessions} is in expanded state.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Removes an {@link OnExpandListener} from this {@link ExpandableTextViewSessions} instance.
     *
     * @param obj The {@link OnExpandListener} that should be removed
     */
    public void removeOnExpandListener(final OnExpandListener obj) {
        onExpandListeners.remove(obj);
    }

    /**
     * Sets the duration of the expand / collapse animation.
     *
     * @param animationDuration duration in milliseconds.
     */
    public void setAnimationDuration(final long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Sets the {@link TimeInterpolator} for the expanding and collapsing animation at the same time.
     *
     * @param interpolator the interpolator
     * @see #setExpandInterpolator
     * @see #setCollapseInterpolator
     */
    public void setInterpolator(final TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    /**
     * Sets the {@link TimeInterpolator} of the collapsing animation.
     *
     * @param interpolator the interpolator
     */
    public void setCollapseInterpolator(final TimeInterpolator interpolator) {
        collapseInterpolator = interpolator;
    }

    /**
     * Sets the {@link TimeInterpolator} of the expanding animation.
     *
     * @param interpolator the interpolator
     */
    public void setExpandInterpolator(final TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
    }

    /**
     * Toggles between expanded and collapsed state, depending on the current state. If
     * {@link ExpandableTextViewSessions} has a negative maxLines value this method does nothing and return {@code false}.
     *
     * @return {@code true} if the state is successfully toggled or {@code false} if the
     * {@link ExpandableTextViewSessions} is already in the corresponding state.
     */
    public boolean toggle() {
        return expanded ? collapse() : expand();
    }

    /**
     * Collapses the {@link ExpandableTextViewSessions}. If {@link ExpandableTextViewSessions} has a negative maxLines
     * value this method does nothing and return {@code false}.
     *
     * @return {@code true} if the animation is successfully started or {@code false} if the {@link
     * ExpandableTextViewSessions} is already in collapsed state.
     */
    public boolean collapse() {
        if (!expanded || animating || maxLines < 0)
            return false;

        // Listeners are called before anything is measured or animated, while the view is still in
        // the expanded state.
        notifyOnCollapse();

        // This local shadows the field. The current full height is the start value and the field
        // is the target.
        final int collapsedHeight = getMeasuredHeight();
        animating = true;
        final ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, this.collapsedHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                ExpandableTextViewSessions.this.setHeight((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                expanded = false;
                animating = false;
                // maxLines is restored only after the animation ends, so the whole text stays laid
                // out while the height shrinks.
                setMaxLines(maxLines);
                final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // WRAP_CONTENT replaces the fixed height that setHeight left, so the view follows
                // its content again.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        });
        animator.setInterpolator(collapseInterpolator);
        animator.setDuration(animationDuration).start();
        return true;
    }

    /**
     * Expands the {@link ExpandableTextViewSessions}. If {@link ExpandableTextViewSessions} has a negative maxLines
     * value this method does nothing and return {@code false}.
     *
     * @return {@code true} if the animation is successfully started or {@code false} if the {@link
     * ExpandableTextViewSessions} is already in expanded state.
     */
    public boolean expand() {
        if (expanded || animating || maxLines < 0)
            return false;

        notifyOnExpand();

        final TextView tv = this;
        // Measures at the current width with unbounded height, giving the height under the current
        // line limit.
        tv.measure(MeasureSpec.makeMeasureSpec(tv.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
              .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        collapsedHeight = tv.getMeasuredHeight();
        animating = true;
        // The line limit is lifted before the second measure, so that measure returns the full
        // text height.
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.measure(MeasureSpec.makeMeasureSpec(tv.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
              .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        final int expandedHeight = tv.getMeasuredHeight();
        final ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                ExpandableTextViewSessions.this.setHeight((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // setHeight pins both the minimum and maximum height, so both are released before
                // going back to WRAP_CONTENT.
                tv.setMaxHeight(Integer.MAX_VALUE);
                tv.setMinHeight(0);
                final ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.setLayoutParams(layoutParams);
                // The state flips only at the end, so isExpanded stays false while the view is
                // growing.
                expanded = true;
                animating = false;
            }
        });
        animator.setInterpolator(expandInterpolator);
        animator.setDuration(animationDuration).start();
        return true;
    }

    // endregion

    // region overridden
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With maxLines 0, the collapsed view is forced to zero height while idle. When expanded
        // or animating, the parent's spec is used.
        super.onMeasure(widthMeasureSpec, maxLines == 0 && !expanded && !animating ?
              MeasureSpec
                    .makeMeasureSpec(0, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int
          lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        final Layout layout = getLayout();

        // Before the first layout the layout is null, and no listener is called.
        if (layout == null || getLineCount() <= 0)
            return;

        // Reported as ellipsized whenever the view is expanded or animating, even if its last line
        // is complete.
        if (layout.getEllipsisCount(getLineCount() - 1) > 0 || isAnimating() || isExpanded())
            for (final OnExpandListener onExpandListener : onExpandListeners)
                onExpandListener.onTextChanged(this, true);
        else
            for (final OnExpandListener onExpandListener : onExpandListeners)
                onExpandListener.onTextChanged(this, false);
    }

    // endregion

    public interface OnExpandListener {
        /**
         * Invoked when the {@link ExpandableTextViewSessions} starts collapsing.
         */
        void onCollapse(ExpandableTextViewSessions view);

        /**
         * Invoked when the {@link ExpandableTextViewSessions} starts expanding.
         */
        void onExpand(ExpandableTextViewSessions view);

        /**
         * Invoked when the text of {@link ExpandableTextViewSessions} is changed
         *
         * @param isEllipsized Is the text eillipsized or not?
         */
        void onTextChanged(ExpandableTextViewSessions view, boolean isEllipsized);
    }

    /**
     * An stub for {@link OnExpandListener}. If you are not going to implement all methods of
     * {@link OnExpandListener} use this class instead
     */
    public static abstract class OnExpandListenerStub implements OnExpandListener {
        /**
         * All three callbacks are empty, so a subclass overrides only what it needs.
         */
        @Override
        public void onCollapse(final ExpandableTextViewSessions view) {
        }

        @Override
        public void onExpand(final ExpandableTextViewSessions view) {
        }

        @Override
        public void onTextChanged(final ExpandableTextViewSessions view, final boolean isEllipsized) {
        }
    }
}
