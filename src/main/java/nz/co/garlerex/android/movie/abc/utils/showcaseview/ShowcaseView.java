/*
 * Draws a full-window overlay added to the activity's decor view. Each draw erases an off-screen
 * bitmap, lets the ShowcaseDrawer paint the dim background with a hole at the target's point, and
 * copies it to the canvas before the title, text and button are drawn on top. The Builder fills in
 * the target, texts and options on a single instance, and build() adds it to the window at once.
 * The target point is read again on every draw and size change and converted from window to this
 * view's coordinates. hide() removes the view and frees the bitmap, and the listener hears of the
 * show, the start of the hide and its end.
 */
package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.utils.showcaseview.targets.Target;

/**
 * A coach mark: dims the whole window except a clear circle over its target, and explains it with
 * a title and a text. It hides on its button, or on any touch when built to.
 */
public class ShowcaseView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Alpha 0xCC of 0xFF is 80% opaque, a near-black tint over everything except the hole.
     */
    public static final int BACKGROUND_COLOUR = Color.argb(0xCC, 0x10, 0x10, 0x10);

    public final ShowcaseDrawer mShowcaseDrawer;
    public final LinearLayout mTextContainer;
    public final TextView mTitleView;
    public final TextView mTextView;
    public final Button mEndButton;
    /**
     * A showcase built without setTarget keeps Target.NONE, whose point lies far outside the view.
     */
    public Target mTarget = Target.NONE;
    public boolean mHideOnTouchAnywhere;
    public OnShowcaseEventListener mListener;
    /**
     * Off-screen bitmap matching the view's size; created in dispatchDraw, recreated when the size
     * changes and recycled in hide.
     */
    public Bitmap mBitmapBuffer;

    public ShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Clickable, with this class as its own touch listener, so onTouch sees every touch that
        // lands on the overlay.
        setClickable(true);
        setOnTouchListener(this);

        mShowcaseDrawer = new StandardShowcaseDrawer(getResources());
        mShowcaseDrawer.setBackgroundColour(BACKGROUND_COLOUR);

        // 24dp converted to pixels for this screen, used as the padding around the text and as the
        // button's margins.
        int padding = dp(24);
        mTextContainer = new LinearLayout(context);
        mTextContainer.setOrientation(LinearLayout.VERTICAL);
        mTextContainer.setPadding(padding, padding, padding, padding);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Title and text stay GONE until a Builder setter gives them content, so one left unset
        // takes no space.
        mTitleView.setVisibility(GONE);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setVisibility(GONE);
        mTextContainer.addView(mTitleView);
        mTextContainer.addView(mTextView);
        addView(mTextContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEndButton = new Button(context);
        mEndButton.setText(android.R.string.ok);
        mEndButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Places the button in the overlay's bottom-right corner.
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(ALIGN_PARENT_RIGHT);
        buttonParams.setMargins(padding, padding, padding, padding);
        addView(mEndButton, buttonParams);
    }

    public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
        mListener = listener;
    }

    /**
     * Takes the showcase off the screen, telling the listener before and after.
     */
    public void hide() {
        // The listener hears onShowcaseViewHide while the view is still attached, and
        // onShowcaseViewDidHide only after removal and recycling.
        if (mListener != null) {
            mListener.onShowcaseViewHide(this);
        }
        // The parent is null when hide runs a second time or before show; removal and recycling
        // are then skipped, and only the listener calls repeat.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mBitmapBuffer != null) {
            // Recycling frees the pixel memory now, and nulling the field makes a later draw
            // create a fresh bitmap instead of using the recycled one.
            mBitmapBuffer.recycle();
            mBitmapBuffer = null;
        }
        if (mListener != null) {
            mListener.onShowcaseViewDidHide(this);
        }
    }

    public void show(Activity activity) {
        // Added with MATCH_PARENT to the decor view, so it covers the whole window above the
        // activity's content.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShowcaseViewShow(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP hides, so one tap hides once and not again on its down event.
        if (mHideOnTouchAnywhere && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // Touches stop here, so nothing under the coach mark reacts while it shows.
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The text goes to the half of the window away from the target.
        boolean targetInTopHalf = getTargetPoint().y < height / 2;
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(targetInTopHalf ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_TOP);
        mTextContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // Posted, so the new params are applied after the layout pass in which onSizeChanged runs,
        // not during it.
        post(new Runnable() {
            @Override
            public void run() {
                mTextContainer.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Skipped until the view has a size, since createBitmap throws for a width or height of 0.
        if (getWidth() > 0 && getHeight() > 0) {
            if (mBitmapBuffer == null || mBitmapBuffer.getWidth() != getWidth() || mBitmapBuffer.getHeight() != getHeight()) {
                mBitmapBuffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            // The buffer is cleared each frame so a moved target leaves no old hole; a scale of 1
            // draws the hole at its normal size.
            mShowcaseDrawer.erase(mBitmapBuffer);
            Point point = getTargetPoint();
            mShowcaseDrawer.drawShowcase(mBitmapBuffer, point.x, point.y, 1f);
            mShowcaseDrawer.drawToCanvas(canvas, mBitmapBuffer);
        }
        // Children are drawn after the buffer, so the title, text and button sit on top of the dim
        // layer.
        super.dispatchDraw(canvas);
    }

    /**
     * The target's centre in this view's coordinates.
     */
    private Point getTargetPoint() {
        // Target points are in window coordinates, so subtracting this view's own window offset
        // gives local ones; for example, a target at (500, 800) with this view at (0, 75) gives
        // (500, 725).
        Point point = mTarget.getPoint();
        int[] location = new int[2];
        getLocationInWindow(location);
        return new Point(point.x - location[0], point.y - location[1]);
    }

    private int dp(int value) {
        // Rounded density scaling: for example, 24dp at density 2.625 gives 63px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static void setText(TextView view, CharSequence text, Typeface typeface) {
        view.setText(text);
        // A null typeface keeps the view's current one, which is bold for the title.
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        // VISIBLE undoes the GONE that the constructor set.
        view.setVisibility(VISIBLE);
    }

    public static class Builder {
        public final Activity mActivity;
        public final ShowcaseView mShowcaseView;

        /**
         * @param useNewStyle the showcase has one style, whatever this says
         */
        public Builder(Activity activity, boolean useNewStyle) {
            mActivity = activity;
            // The view is created here from the activity, and each setter below writes straight
            // into it.
            mShowcaseView = new ShowcaseView(activity);
        }

        public Builder setTarget(Target target) {
            mShowcaseView.mTarget = target;
            return this;
        }

        public Builder hideOnTouchAnywhere() {
            mShowcaseView.mHideOnTouchAnywhere = true;
            return this;
        }

        public Builder showButton(boolean show) {
            // With the button GONE and hideOnTouchAnywhere not set, only an explicit hide() call
            // removes the showcase.
            mShowcaseView.mEndButton.setVisibility(show ? VISIBLE : GONE);
            return this;
        }

        public Builder setContentTitle(int titleResId) {
            // The string is resolved from the activity now and shown in the title's default bold
            // face.
            setText(mShowcaseView.mTitleView, mActivity.getString(titleResId), null);
            return this;
        }

        public Builder setContentText(int textResId) {
            setText(mShowcaseView.mTextView, mActivity.getString(textResId), null);
            return this;
        }

        public Builder setContentTitleWithCustomTypeFace(String title, Typeface typeface) {
            setText(mShowcaseView.mTitleView, title, typeface);
            return this;
        }

        public Builder setContentTextWithCustomTypeFace(String text, Typeface typeface) {
            setText(mShowcaseView.mTextView, text, typeface);
            return this;
        }

        public Builder setShowcaseEventListener(OnShowcaseEventListener listener) {
            mShowcaseView.setOnShowcaseEventListener(listener);
            return this;
        }

        /**
         * Puts the showcase on the activity's window.
         */
        public ShowcaseView build() {
            // show adds the view and fires onShowcaseViewShow immediately, so a listener meant to
            // hear that has to be set before build.
            mShowcaseView.show(mActivity);
            return mShowcaseView;
        }
    }
}
