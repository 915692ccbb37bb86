/*
 * A LinearLayout that inflates its rating layout into itself through data binding and receives
 * member injection. It shows and hides a trailer-rating overlay by setting the visibility of the
 * parent of the binding's root view. When animated, it fades the rating container and scales both
 * thumbs buttons together over ANIMATION_TIME_IN_MILLIS with a decelerating curve. bindVariables
 * supplies the callback target and film that the layout's binding uses.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.databinding.RatingViewBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.SimpleAnimatorListener;

public class RatingView extends LinearLayout implements IRatingVoteActions {

    /**
     * Duration shared by both the show and hide animation sets.
     */
    public final static int ANIMATION_TIME_IN_MILLIS = 400;
    /**
     * Scale at the hidden end: buttons grow from 1x to 2x while hiding and shrink from 2x to 1x
     * while showing.
     */
    public final static float RATE_BUTTON_INITIAL_SCALE = 2f;
    /**
     * Set by initView, which every constructor calls, so it is never read before construction
     * finishes.
     */
    public RatingViewBinding binding;

    public RatingView(Context context) {
        super(context);
        initView();
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * LinearLayout's four-argument constructor exists only from API 21, hence the LOLLIPOP target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Animates both scaleX and scaleY from 1.0 to 2.0, so a button appears to grow as it fades
     * out.
     */
    public static ObjectAnimator createScaleAnimatorForHide(View view) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, RATE_BUTTON_INITIAL_SCALE);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, RATE_BUTTON_INITIAL_SCALE);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
    }

    /**
     * The reverse of the hide animation, from 2.0 down to 1.0, so buttons settle to normal size as
     * they appear.
     */
    public static ObjectAnimator createScaleAnimatorForShow(View view) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, RATE_BUTTON_INITIAL_SCALE, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, RATE_BUTTON_INITIAL_SCALE, 1.0f);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
    }

    /**
     * Inflating with attachToParent true puts the layout's views inside this RatingView, and
     * injection runs after the binding exists.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = RatingViewBinding.inflate(inflater, RatingView.this, true);

        Injection.getInjector().injectMembers(this);
    }

    /**
     * Feeds the layout's binding expressions with the callback target and the film being rated.
     */
    public void bindVariables(IRatingVoteCallbacks ratingVote, Film film) {
        binding.setRatingVote(ratingVote);
        binding.setFilm(film);
    }

    /**
     * Without animation the overlay is hidden at once; with it, GONE is set only when the
     * animation ends, so the fade and scale stay visible.
     */
    @Override
    public void hideRateTrailerOverlay(boolean animate) {
        if (!animate) {
            ((View) binding.getRoot().getParent()).setVisibility(GONE);
            return;
        }

        // The container fades from alpha 1 to 0 while both thumbs buttons scale up, all three
        // started together by one AnimatorSet.
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(binding.ratingContainer, View.ALPHA, 1f, 0f);
        final ObjectAnimator thumbUpScaleOutAnimator = createScaleAnimatorForHide(binding.thumbsUpButton);
        final ObjectAnimator thumbDownScaleOutAnimator = createScaleAnimatorForHide(binding.thumbsDownButton);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(ANIMATION_TIME_IN_MILLIS);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((View) binding.getRoot().getParent()).setVisibility(GONE);
            }
        });
        animSet.playTogether(fadeOutAnimator, thumbUpScaleOutAnimator, thumbDownScaleOutAnimator);
        animSet.start();
    }

    /**
     * Without animation the overlay becomes visible at once; with it, visibility is set at the
     * start so the fade-in can be seen, and set again at the end.
     */
    @Override
    public void showRateTrailerOverlay(boolean animate) {
        if (!animate) {
            ((View) binding.getRoot().getParent()).setVisibility(VISIBLE);
            return;
        }

        // The container fades from alpha 0 to 1 while both buttons shrink from 2x to normal size.
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.ratingContainer, View.ALPHA, 0f, 1f);

        final ObjectAnimator thumbUpScaleInAnimator = createScaleAnimatorForShow(binding.thumbsUpButton);
        final ObjectAnimator thumbDownScaleInAnimator = createScaleAnimatorForShow(binding.thumbsDownButton);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(ANIMATION_TIME_IN_MILLIS);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                ((View) binding.getRoot().getParent()).setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((View) binding.getRoot().getParent()).setVisibility(VISIBLE);
            }
        });
        animSet.playTogether(fadeInAnimator, thumbUpScaleInAnimator, thumbDownScaleInAnimator);
        animSet.start();
    }


}
