package nz.co.garlerex.android.movie.abc.ui;

import android.animation.Animator;

/**
 * An animator listener whose callbacks do nothing, so a subclass overrides only the one it needs.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
