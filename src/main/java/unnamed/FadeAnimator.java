/*
 * Wraps a ValueAnimator that runs from 1 to 0 for a fade-out or from 0 to 1 for a fade-in. It
 * attaches an end listener when the animator is fetched, if endListener is set.
 */
package unnamed;

import android.animation.ValueAnimator;

public class FadeAnimator {
    public final ValueAnimator animator;
    public OnEndListener endListener;

    interface OnEndListener {
        void onAnimationEnd();
    }

    interface OnUpdateListener {
        void onAnimationUpdate(float value);
    }

    public FadeAnimator(boolean out) {
        if (out) {
            this.animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        } else {
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        }
    }

    public ValueAnimator getAnimator() {
        // Each call made while endListener is set adds another AnimatorEndListener to the same
        // animator.
        if (this.endListener != null) {
            this.animator.addListener(new AnimatorEndListener(this));
        }
        return this.animator;
    }
}
