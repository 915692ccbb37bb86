/*
 * Animates an appcompat DrawerArrowDrawable between the two ends of its progress range, 0 and 1,
 * with an eased animation.
 */
package nz.co.garlerex.android.movie.abc.search.searchview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * An DrawerArrowDrawable driven by an ObjectAnimator through PROGRESS.
 */
public class SearchArrowDrawable extends DrawerArrowDrawable
{
    public static final float STATE_ARROW = 0.0f;
    public static final float STATE_HAMBURGER = 1.0f;
    /**
     * Maps the animated value straight onto getProgress and setProgress, so ObjectAnimator needs
     * no setter lookup by name.
     */
    public static final Property<SearchArrowDrawable, Float> PROGRESS = new Property<SearchArrowDrawable, Float>(Float.class, "progress")
    {

        @Override
        public Float get(final SearchArrowDrawable drawable)
        {
            return drawable.getProgress();
        }

        @Override
        public void set(final SearchArrowDrawable object, final Float value)
        {
            object.setProgress(value);
        }
    };

    public SearchArrowDrawable(final Context context)
    {
        super(context);
    }

    public void animate(final float currentState, final int duration)
    {
        final ObjectAnimator animator;
        // Only an exact 0 animates toward 1; any other start, such as 0.4 left mid-run, animates
        // back to 0.
        if (currentState == STATE_ARROW)
        {
            animator = ObjectAnimator.ofFloat(this, PROGRESS, currentState, STATE_HAMBURGER);
        }
        else
        {
            animator = ObjectAnimator.ofFloat(this, PROGRESS, currentState, STATE_ARROW);
        }

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The duration is in milliseconds, and each call builds and starts its own animator.
        animator.setDuration(duration);
        animator.start();
    }
}
