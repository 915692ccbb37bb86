/*
 * Static tick animation with no background and no callback. On the PathView's next layout it hides
 * the view and the text, runs a delayed circular reveal from the centre, then draws a tick scaled
 * to the given size. With disappearWhenEnd set, both views are set to GONE once the tick finishes
 * drawing. createTickPath and animateTick are public, so callers can draw the tick without the
 * reveal.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;

public class TickAnimationUtils {
  public static final int TICK_ANIMATION_DURATION_IN_MILLIS = 500;
  public static final int CIRCULAR_ANIMATION_DURATION_IN_MILLIS = 400;
  public static final int ANIMATION_DELAY_IN_MILLIS = 700;

  public static void animateView(final PathView pathView, final TextView successText,
                                 final int width, final int height, boolean disappearWhenEnd) {
    final Path path = createTickPath(width, height);
    // At least the half-diagonal, so the reveal always reaches the corners.
    final int finalRadius = Math.max(width, height);

    pathView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      // createCircularReveal needs API 21; this annotation only silences lint and adds no runtime
      // version check.
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int
          oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so only the first layout change starts the animation; later relayouts
        // don't restart it.
        v.removeOnLayoutChangeListener(this);

        // Prepare for animations
        pathView.setVisibility(View.INVISIBLE);
        successText.setVisibility(View.INVISIBLE);

        // Circular reveal animation
        Animator animator = ViewAnimationUtils.createCircularReveal(pathView,
            width / 2, height / 2, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(ANIMATION_DELAY_IN_MILLIS);
        animator.setDuration(CIRCULAR_ANIMATION_DURATION_IN_MILLIS);
        animator.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationCancel(Animator animator) {
          }

          @Override
          public void onAnimationRepeat(Animator animator) {
          }

          @Override
          public void onAnimationEnd(Animator animator) {
            animateTick(pathView, path);
            if (disappearWhenEnd) {
              // Hidden once the tick has been drawn, not as its drawing starts.
              pathView.getPathAnimator().listenerEnd(() -> {
                pathView.setVisibility(View.GONE);
                successText.setVisibility(View.GONE);
              });
            }
          }

          @Override
          public void onAnimationStart(Animator animator) {
            // The views become visible only when the reveal starts, after the 700 ms delay.
            pathView.setVisibility(View.VISIBLE);
            successText.setVisibility(View.VISIBLE);
          }
        });
        animator.start();
      }
    });
  }

  public static Path createTickPath(int width, int height) {
    Path path1 = new Path();
    final float left = (1f / 6f);
    final float middle = (5f / 12f);
    final float right = (5f / 6f);

    final float top = (1f / 2f);
    final float bottom = (3f / 4f);

    // Points scale with the size: 60x60 gives (10,30), (25,45), (50,20); y grows downward, so the
    // short stroke goes down-right and the long stroke up-right.
    path1.moveTo(width * left, height * top);
    path1.lineTo(width * middle, height * bottom);
    path1.lineTo(width * right, height * (1f / 3f));
    return path1;
  }

  public static void animateTick(PathView pathView, Path path) {
    pathView.setPath(path);

    pathView.getPathAnimator()
        .duration(TICK_ANIMATION_DURATION_IN_MILLIS)
        .interpolator(new DecelerateInterpolator()).start();
  }
}
