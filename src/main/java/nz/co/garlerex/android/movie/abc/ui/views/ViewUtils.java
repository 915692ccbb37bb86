/*
 * Static helpers that read styled values from a Context's theme, convert pixels to dp and reach an
 * Activity and its keyboard. They also grow or shrink a view's height with a hand-built Animation.
 * The two height animations change layout params on every frame and call requestLayout, so the
 * parent lays out again as the view changes size. Both take their duration from durationFor, so a
 * taller view animates for longer at the same speed.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;

/**
 * View helpers: theme attribute lookups, unit conversion, the keyboard, and expanding or
 * collapsing a view by animating its height.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The colour that the context's theme gives the attribute. */
    public static int getColorFromAttribute(int attrId, Context context) {
        final TypedValue value = new TypedValue();
        // With resolveRefs true, a reference to another attribute or resource is followed, so
        // value ends up holding either a literal colour or a resource id.
        context.getTheme().resolveAttribute(attrId, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // The value is not a literal colour, so resourceId is read as a colour resource; an
        // attribute the theme does not define leaves resourceId at 0, which getColor cannot
        // resolve.
        return ContextCompat.getColor(context, value.resourceId);
    }

    /** The drawable that the context's theme gives the attribute, or null where it gives none. */
    public static Drawable getDrawableFromAttribute(int attrId, Context context) {
        final TypedArray array = context.obtainStyledAttributes(new int[]{attrId});
        try {
            return array.getDrawable(0);
        } finally {
            // Recycling in finally returns the TypedArray even if getDrawable throws.
            array.recycle();
        }
    }

    /** Linear layout params with the width, height and margins that a style sets. */
    public static LinearLayout.LayoutParams getLinearLayoutParamsFromStyle(int styleId, Context context) {
        final TypedArray array = context.obtainStyledAttributes(styleId, new int[]{
                android.R.attr.layout_width, android.R.attr.layout_height,
                android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
                android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom});
        try {
            // The indices 0 to 5 used below follow the order of the attribute array above, so the
            // two must change together.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    array.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT),
                    array.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins the style leaves unset fall back to 0; the arguments run left, top, right,
            // bottom, as setMargins expects.
            params.setMargins(array.getDimensionPixelSize(2, 0), array.getDimensionPixelSize(3, 0),
                    array.getDimensionPixelSize(4, 0), array.getDimensionPixelSize(5, 0));
            return params;
        } finally {
            array.recycle();
        }
    }

    public static float convertPixelsToDp(float px, Context context) {
        // The cast to float keeps the density ratio fractional: at 240 dpi the ratio is 1.5, not
        // 1, so 90 px gives 60 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** Colours the refresh spinner with the theme's accent on its content background. */
    public static void applyTheme(SwipeRefreshLayout swipeRefreshLayout, Context context) {
        swipeRefreshLayout.setColorSchemeColors(getColorFromAttribute(R.attr.colorAccent, context));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getColorFromAttribute(R.attr.contentBackgroundColor, context));
    }

    /** The activity that the view's context is, or wraps; null where there is none. */
    public static Activity getActivityFromView(View view) {
        // Views often carry a wrapped context such as a theme wrapper, so the chain of base
        // contexts is followed until an Activity turns up.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The chain ended at a context that wraps nothing, without reaching an Activity.
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // With nothing focused, the decor view still supplies a window token for the request.
            focused = activity.getWindow().getDecorView();
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** Shows the view, growing it from no height to its measured height. */
    public static void expand(final View view) {
        // The view is measured at its parent's current width with unlimited height, to find the
        // full height it needs. The parent must already be laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // The view starts at one pixel high, so it shows nearly nothing when made visible.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so the view can resize
                // later with its content. Before that it is a share of the target: 300 px at time
                // 0.5 gives 150 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the framework that this animation changes the view's bounds, not just how
                // it is drawn.
                return true;
            }
        };
        animation.setDuration(durationFor(view, targetHeight));
        view.startAnimation(animation);
    }

    /** Shrinks the view to no height, then hides it. */
    public static void collapse(final View view) {
        // The height the view had at its last layout; a view that has never been measured gives 0
        // and collapses at once.
        final int initialHeight = view.getMeasuredHeight();
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden rather than set to 0, so the last height it
                // was given stays on its layout params.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // 200 px at time 0.25 gives 200 - 50 = 150 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, initialHeight));
        view.startAnimation(animation);
    }

    /** One millisecond per dp moved. */
    private static long durationFor(View view, int heightPx) {
        // 300 px at density 2.0 gives 150 ms; the cast drops any fraction.
        return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
    }
}
