/*
 * A reusable rating block that inflates ratings_section into itself and exposes a title, a star
 * RatingBar and a comment field. Callers drive it through setters and listener hooks that forward
 * straight to those child views. The comment field also keeps its ancestors from taking its
 * touches, so it can scroll its own text.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.ActionEditText;

public class RatingsSection extends LinearLayout {
    public TextView mTitle;
    public RatingBar mScore;
    public ActionEditText mComments;

    public RatingsSection(Context context) {
        super(context);
        init();
    }

    public RatingsSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingsSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflate the view and initialise its member variables
     */
    private void init() {
        // Inflates with this as the root, so the layout's views become children of this
        // LinearLayout and the lookups below find them.
        inflate(getContext(), R.layout.ratings_section, this);
        mTitle = (TextView) findViewById(R.id.ratings_section_title);
        mScore = (RatingBar) findViewById(R.id.ratings_section_score);

        mComments = (ActionEditText) findViewById(R.id.ratings_section_comments);

        //Hack to allow the textField to scroll
        mComments.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops every ancestor from intercepting the rest of this gesture, so a scrolling
                // container does not take drags meant for the text. The fragment's scroll view
                // clears this flag again on its own touches. Returning false leaves normal editing
                // to the field.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mComments.addTextChangedListener(watcher);
    }

    public String getCommentText() {
        return mComments.getText().toString();
    }

    public void setCommentsHint(String hint) {
        mComments.setHint(hint);
    }

    public void setCommentsText(String text) {
        mComments.setText(text);
    }

    public void setCommentsVisibility(int visibility) {
        mComments.setVisibility(visibility);
    }

    /**
     * Replaces all of the field's input filters with a single length cap, so any filter set in the
     * layout is dropped. For example, a cap of 200 truncates both typed and set text to 200
     * characters.
     */
    public void setMaxCommentLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        mComments.setFilters(filters);
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        mScore.setOnRatingBarChangeListener(listener);
    }

    /**
     * RatingBar takes a float, so the int becomes a whole-star rating such as 3.0.
     */
    public void setScore(int score) {
        mScore.setRating(score);
    }

    /**
     * Set progress drawable tint color (Android lollipop and newer)
     *
     * @param backgroundTint The color of the background
     * @param progressTint   The color of the progress tint
     */
    public void setScoreTint(int backgroundTint, int progressTint) {
        // Assumes the progress drawable is a LayerDrawable with at least three layers. Layer 0 is
        // tinted as the empty background and layer 2 as the filled progress, while layer 1 is left
        // untouched. Before Lollipop nothing is tinted.
        LayerDrawable layerDrawable = (LayerDrawable) mScore.getProgressDrawable();

        Drawable backgroundDrawable = layerDrawable.getDrawable(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundDrawable.setTint(backgroundTint);
        }

        Drawable progressDrawable = layerDrawable.getDrawable(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressDrawable.setTint(progressTint);
        }
    }

    public void setScoreVisibility(int visibility) {
        // The title hides and shows together with the score bar.
        mScore.setVisibility(visibility);
        mTitle.setVisibility(visibility);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }
}
