/*
 * Plays a payment success animation. When the PathView next lays out, the view, the text and the
 * background are hidden; a circular reveal then grows from the view's centre after a delay, and
 * after that a tick path is drawn across the view. The instance keeps the disappear flag and the
 * background so the tick's end listener can read them. When the flag is set, the background fades
 * out, is set to GONE, and the callback fires. animateView must be called before the view's next
 * layout pass.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Path;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;

public class TickAnimationPaymentSuccessfulUtils {
  public static final int TICK_ANIMATION_DURATION_IN_MILLIS = 500;
  public static final int CIRCULAR_ANIMATION_DURATION_IN_MILLIS = 400;
  public static final int ANIMATION_DELAY_IN_MILLIS = 700;
  public static final int ANIMATION_FADE_DELAY_IN_MILLIS = 1000;
  public static final int FADE_ANIMATION_DURATION_IN_MILLIS = 1000;

  /**
   * Set on each animateView call and read later in animateTick's end listener, so a second call on
   * the same instance overwrites the value before an earlier animation ends.
   */
  public boolean disappearWhenEnd;
  public LinearLayout background;

  public void animateView(final PathView pathView, final TextView successText,
      final LinearLayout background, final int width, final int height,
      boolean disappearWhenEnd, PaymentAnimationCallback callback) {
    final Path path = createTickPath(width, height);
    this.disappearWhenEnd = disappearWhenEnd;
    this.background = background;
    // max(width, height) is at least the half-diagonal, so the reveal covers the whole view:
    // 300x200 grows to radius 300, past the corner at about 180.
    final int finalRadius = Math.max(width, height);

    pathView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int
          oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);

        // Prepare for animations
        pathView.setVisibility(View.INVISIBLE);
        successText.setVisibility(View.INVISIBLE);
        background.setVisibility(View.INVISIBLE);

        // Circular reveal animation
        Animator animator = ViewAnimationUtils.createCircularReveal(pathView,
            width / 2, height / 2, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        // All three views stay invisible through the 700 ms delay; onAnimationStart shows them
        // when the reveal actually begins.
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
            animateTick(pathView, path, callback);
          }

          @Override
          public void onAnimationStart(Animator animator) {
            pathView.setVisibility(View.VISIBLE);
            successText.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
          }
        });
        animator.start();
      }
    });
  }

  private Path createTickPath(int width, int height) {
    // Create Tick
    Path path1 = new Path();
    // Points are fractions of the size: 120x120 gives (20,60) to (50,90) to (100,40), a short
    // stroke down and a long stroke up.
    final float left = (1f / 6f);
    final float middle = (5f / 12f);
    final float right = (5f / 6f);

    final float top = (1f / 2f);
    final float bottom = (3f / 4f);

    path1.moveTo(width * left, height * top);
    path1.lineTo(width * middle, height * bottom);
    path1.lineTo(width * right, height * (1f / 3f));
    return path1;
  }

  private void animateTick(PathView pathView, Path path, PaymentAnimationCallback callback) {
    pathView.setPath(path);

    pathView.getPathAnimator()
            .duration(TICK_ANIMATION_DURATION_IN_MILLIS)
            .listenerEnd(() -> {
              // The fade, and so the callback, happen only when this flag is set; otherwise the
              // background stays visible.
              if (disappearWhenEnd) {
                // The start delay uses FADE_ANIMATION_DURATION_IN_MILLIS and the duration uses
                // ANIMATION_FADE_DELAY_IN_MILLIS; both are 1000, so the fade begins one second
                // after the tick and lasts one second.
                background.animate()
                        .alpha(0.0f)
                        .setStartDelay(FADE_ANIMATION_DURATION_IN_MILLIS)
                        .setDuration(ANIMATION_FADE_DELAY_IN_MILLIS)
                        .setListener(new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // GONE frees the layout space before the callback runs, so the
                            // callback sees the final state.
                            background.setVisibility(View.GONE);
                            callback.onAnimationSuccessful();
                          }
                        });
              }
            })
            .interpolator(new DecelerateInterpolator()).start();
  }

  public interface PaymentAnimationCallback {
    void onAnimationSuccessful();
  }
}
