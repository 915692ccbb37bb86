/*
 * Holds a full-size content child and a child with top gravity, a panel that slides down over the
 * content from above; at most two children are allowed. A ViewDragHelper moves the panel
 * vertically between hidden (top equal to minus its height) and visible (top 0). Each move stores
 * the visible fraction in the panel's LayoutParams.onScreen and in scrimOpacity, which layout and
 * drawing then read. The content is clipped to the area below the panel and covered by a scrim and
 * shadow. State changes go through a settling animation that is stepped once per frame until the
 * final state is set and the listener is told.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.customview.view.AbsSavedState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;

import androidx.core.content.ContextCompat;
import androidx.core.os.ParcelableCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

public class SlidingTopLayout extends ViewGroup {


    /**
     * Lets LayoutParams read each child's android:layout_gravity, which decides whether the child
     * is the content (no gravity) or the panel (TOP).
     */
    public static final int[] LAYOUT_ATTRS = new int[] {
            android.R.attr.layout_gravity
    };

    /**
     * VISIBLE and HIDDEN are the rest states. DRAGGING is set while the drag helper moves the
     * panel, and SETTLING while an animation heads to a rest state.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_VISIBLE = 3;
    public static final int STATE_HIDDEN = 4;

    /**
     * ARGB colour whose alpha byte is multiplied by scrimOpacity when the scrim is drawn.
     */
    public static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    public final Drawable shadowDrawable;


    /**
     * Starts HIDDEN, which matches a panel whose onScreen is 0 and so is laid out fully above the
     * top edge.
     */
    public int currentState = STATE_HIDDEN;

    public int scrimColor = DEFAULT_SCRIM_COLOR;
    /**
     * Fraction from 0 to 1 of the panel that is on screen. It also scales the scrim alpha.
     */
    public float scrimOpacity;
    public Paint scrimPaint = new Paint();

    public ViewDragHelper viewDragHelper;

    public boolean ignoreEvents;
    /**
     * Pointer id of a down that landed on the nested scrolling child, or -1 when there is none. It
     * is reset on up or cancel.
     */
    public int activePointerId = -1;

    /**
     * Stays null until a measure pass has measured the panel, and is replaced on every pass after
     * that. Its referent is null when the panel holds no NestedScrollingChild.
     */
    public WeakReference<View> nestedScrollingChildRef;

    public OnStateListener onStateListener;


    public SlidingTopLayout(Context context) {
        this(context, null);
    }


    public SlidingTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SlidingTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.bottom_shadow);

        // viewDragCallback is an instance field initializer, so it already holds its callback when
        // the helper is created here.
        viewDragHelper = ViewDragHelper.create(this, viewDragCallback);
    }


    //region Lifecycle


    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT with no gravity, so a child added without params is treated as the content
        // view.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Gravity is kept only when converting this class's own LayoutParams. Margin or plain
        // params come out with NO_GRAVITY and so make the child content.
        return params instanceof LayoutParams
                ? new LayoutParams((LayoutParams) params)
                : params instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) params)
                : new LayoutParams(params);
    }


    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params types makes addView convert them through generateLayoutParams,
        // which is what lets every child's params be cast to LayoutParams.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            final boolean isContentView = isContentView(child);

            // The content view is forced to exactly the parent size minus its margins, whatever
            // width and height it asks for.
            if (isContentView) {
                int contentWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - layoutParams.leftMargin - layoutParams.rightMargin, MeasureSpec.EXACTLY);
                int contentHeightSpec =  MeasureSpec.makeMeasureSpec(
                        heightSize - layoutParams.topMargin - layoutParams.bottomMargin, MeasureSpec.EXACTLY);

                child.measure(contentWidthSpec, contentHeightSpec);

            } else {
                // The panel is measured from its own width and height within the parent spec.
                final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        layoutParams.leftMargin + layoutParams.rightMargin,
                        layoutParams.width);
                final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        layoutParams.topMargin + layoutParams.bottomMargin,
                        layoutParams.height);

                child.measure(childWidthSpec, childHeightSpec);

                // Holds the first NestedScrollingChild found depth-first inside the panel.
                // tryCaptureView checks whether this view can still scroll down.
                nestedScrollingChildRef = new WeakReference<View>(
                        findScrollingChild(child)
                );
            }
        }
    }


    /**
     * Returns the view itself if it is a NestedScrollingChild. Otherwise it returns the first
     * match in a depth-first walk of its children, or null if there is none.
     */
    private View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View scrollingChild = findScrollingChild(group.getChildAt(i));

                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }

        return null;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        // The child count is enforced here at layout, not when children are added.
        if (childCount > 2) {
            throw new RuntimeException("SlidingTopLayout can only have 2 children: content and top child");
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams params = (LayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            final boolean isContentView = isContentView(child);

            if (isContentView) {
                final int childLeft = params.leftMargin;
                final int childTop = params.topMargin;

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

            } else if (checkViewAbsoluteGravity(child, Gravity.TOP)) {
                // If gravity is TOP, slide the view down using onScreen member variable,
                // so that it is only pushed an out amount according to offset.

                final int newTop = (int) (params.onScreen * childHeight) - childHeight;

                final int childLeft = params.leftMargin;

                // With onScreen 0.5 and a 300 px panel, newTop is 150 - 300 = -150, so half the
                // panel sits above the top edge. onScreen 1 gives 0 and onScreen 0 gives -300. The
                // top margin is not applied.
                child.layout(childLeft, newTop, childLeft + childWidth, newTop + childHeight);

            } else {
                // A child whose gravity is neither NO_GRAVITY nor contains TOP is rejected.
                throw new RuntimeException("SlidingTopLayout only supports TOP gravity");
            }
        }
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Only an open panel is restored. It is marked fully on screen so the next layout puts its
        // top at 0, and setStateInternal tells any listener already attached.
        if (savedState.opened) {
            final View slidingView = findSlidingView();

            if (slidingView != null) {
                LayoutParams layoutParams = (LayoutParams) slidingView.getLayoutParams();
                layoutParams.onScreen = 1;
                scrimOpacity = 1;
                setStateInternal(STATE_VISIBLE);
            }
        }
    }


    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        // A panel that is dragging or settling at save time is saved as closed.
        savedState.opened = currentState == STATE_VISIBLE;

        return savedState;
    }


    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final int width = getWidth();
        // Every child other than the panel counts as content. The panel is looked up again on each
        // draw.
        final boolean drawingContent = child != findSlidingView();

        final int bottomBound = getHeight();

        final int save = canvas.save();

        int clipTop = 0;
        if (drawingContent) {
            final View sliding = findSlidingView();

            // The content is clipped to start at the panel's bottom edge, so nothing is drawn
            // under the panel. With no panel the clip starts at 0.
            clipTop = sliding != null ? sliding.getBottom() : 0;

            canvas.clipRect(0, clipTop, width, bottomBound);
        }

        final boolean result = super.drawChild(canvas, child, drawingTime);
        // Undoes the clip so it does not carry over to the next child drawn on this canvas.
        canvas.restoreToCount(save);

        if (drawingContent) {
            // Scales the colour's alpha byte by scrimOpacity and keeps its RGB. For example, an
            // alpha of 153 at opacity 0.5 becomes 76.
            final int alpha = (int) (((scrimColor & 0xFF000000) >>> 24) * scrimOpacity);
            scrimPaint.setColor((scrimColor & 0x00FFFFFF) | (alpha << 24));

            canvas.drawRect(0, clipTop, width, bottomBound, scrimPaint);

            // The shadow is stretched over the same region below the panel as the scrim, and is
            // drawn on top of it.
            shadowDrawable.setBounds(0, clipTop, width, bottomBound);
            shadowDrawable.draw(canvas);
        }

        return result;
    }


    //endregion


    //region Public Members


    /**
     * @return {@link #STATE_DRAGGING}, {@link #STATE_SETTLING}, {@link #STATE_VISIBLE}, or {@link #STATE_HIDDEN}
     */
    @State
    public int getState() {
        return currentState;
    }


    /**
     * True only at rest fully shown. It is false while dragging or while settling toward visible.
     */
    public boolean isExpanded() {
        return currentState == STATE_VISIBLE;
    }


    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }


    /**
     * Asking for the current state does nothing. When a panel exists, only HIDDEN or VISIBLE may
     * be asked for, since the settling animation throws for the other states.
     */
    public void setState(@State final int state) {
        if (state == currentState) {
            return;
        }

        final View child = findSlidingView();

        // With no panel there is nothing to animate. A rest state is recorded directly without
        // calling the listener, and any other state is dropped.
        if (child == null) {
            if (state == STATE_HIDDEN || state == STATE_VISIBLE) {
                currentState = state;
            }

            return;
        }

        // If a layout is pending for a panel that has already been laid out, the animation is
        // deferred through the panel's message queue instead of starting inside this call.
        if (isLayoutRequested() && ViewCompat.isLaidOut(child)) {

            child.post(new Runnable() {
                @Override
                public void run() {
                    startSettlingAnimation(child, state);
                }
            });

        } else {
            startSettlingAnimation(child, state);
        }
    }


    //endregion


    //region Implementation


    public final ViewDragHelper.Callback viewDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // No second capture is allowed while a drag is under way.
            if (currentState == STATE_DRAGGING) {
                return false;
            }

            // When the panel is open and this pointer went down on the nested scroller, the
            // scroller keeps the gesture while it still has content further down.
            if (currentState == STATE_VISIBLE && activePointerId == pointerId) {
                View scrollingChild = nestedScrollingChildRef.get();

                // 1 = downward direction
                if (scrollingChild != null && ViewCompat.canScrollVertically(scrollingChild, 1)) {
                    // Let the child scroll down
                    return false;
                }
            }

            // Only the panel can be captured; the content view never is.
            return view == findSlidingView();
        }


        @Override
        public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
            final float height = view.getMeasuredHeight();

            // Maps top to the visible fraction: with height 300, top -300 gives 0, -150 gives 0.5
            // and 0 gives 1. Storing it in onScreen lets the next layout keep the panel where the
            // drag left it.
            scrimOpacity = (top + height) / height;
            ((LayoutParams) view.getLayoutParams()).onScreen = scrimOpacity;

            invalidate();
        }


        @Override
        public void onViewDragStateChanged(int state) {
            // 1 = drag helper's dragging state
            if (state == 1) {
                // Set directly without the listener. The listener next hears SETTLING, when the
                // panel is released.
                currentState = STATE_DRAGGING;
            }
        }


        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            // Keeps top between -height (hidden) and 0 (visible), so the panel never moves below
            // its resting place.
            return Math.min(0, Math.max(-view.getMeasuredHeight(), top));
        }


        @Override
        public int getViewVerticalDragRange(View view) {
            return view.getMeasuredHeight();
        }


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Only an upward fling faster than 20 px per second closes the panel. Any other
            // release, even one near hidden, opens it fully.
            if (yvel < -20) {
                startSettlingAnimation(releasedChild, STATE_HIDDEN);
            } else {
                startSettlingAnimation(releasedChild, STATE_VISIBLE);
            }
        }

    };


    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        View slidingView = findSlidingView();

        // If the layout is not visible at all, don't try to pull it back down with a swipe up
        if (slidingView == null || !slidingView.isShown()) {
            ignoreEvents = true;

            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                View scrollingChild = nestedScrollingChildRef.get();
                // A down on the nested scroller records its pointer, which tryCaptureView checks
                // before taking the gesture from it.
                if (scrollingChild != null && viewDragHelper.isViewUnder(scrollingChild, x, y)) {
                    activePointerId = ev.getPointerId(ev.getActionIndex());
                }

                // The rest of the gesture is ignored when a scroller pointer is held and this down
                // lands outside the panel.
                ignoreEvents = activePointerId != -1 &&
                        !viewDragHelper.isViewUnder(slidingView, x, y);
            } break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The gesture has ended, so the scroller pointer is forgotten and an ignored
                // gesture finishes without interception.
                activePointerId = -1;
                if (ignoreEvents) {
                    ignoreEvents = false;

                    return false;
                }
            } break;
        }

        if (ignoreEvents) {
            return false;
        }

        // If a click happened outside the sliding view, move it out of the way
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // Any intercepted event outside the panel while it is not hidden starts it closing and
        // takes the event away from the content.
        if (!viewDragHelper.isViewUnder(slidingView, x, y) && currentState != STATE_HIDDEN) {
            startSettlingAnimation(slidingView, STATE_HIDDEN);
            return true;
        }

        // Otherwise the drag helper decides, and it may capture the panel through tryCaptureView.
        if (viewDragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }

        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int actionMasked = ev.getActionMasked();

        // Consume a new down event while a drag is already in progress
        if (currentState == STATE_DRAGGING && actionMasked == MotionEvent.ACTION_DOWN) {
            return true;
        }

        // Every other event goes to the drag helper, which moves the panel through the callback.
        viewDragHelper.processTouchEvent(ev);

        // The event counts as handled only while a drag is in progress.
        return currentState == STATE_DRAGGING;
    }


    /**
     * Throws for any target other than VISIBLE or HIDDEN. It sets SETTLING first, then ends at
     * once if the helper has nothing to move.
     */
    private void startSettlingAnimation(final View child, @State final int state) {
        final int top;

        if (state == STATE_VISIBLE) {
            top = 0;
        } else if (state == STATE_HIDDEN) {
            top = -child.getMeasuredHeight();
        } else {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }

        setStateInternal(STATE_SETTLING);
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            // Post to next frame
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            // The panel is already at the target top, so the final state is set immediately.
            setStateInternal(state);
        }
    }


    /**
     * Every listener call goes through here, and only on a real change of state.
     */
    private void setStateInternal(@State int state) {
        if (state == currentState) {
            return;
        }

        currentState = state;

        if (onStateListener != null) {
            onStateListener.onStateChanged(currentState);
        }
    }


    private boolean checkViewAbsoluteGravity(View view, int checkFlag) {
        final int gravity = ((LayoutParams) view.getLayoutParams()).gravity;

        // Every bit of checkFlag must be set in the child's gravity; extra bits do not stop a
        // match.
        return (gravity & checkFlag) == checkFlag;
    }


    /**
     * Returns the first child whose gravity contains TOP, or null. The result is not cached.
     */
    @Nullable
    private View findSlidingView() {
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (checkViewAbsoluteGravity(child, Gravity.TOP)) {
                return child;
            }
        }

        return null;
    }


    /**
     * Only NO_GRAVITY marks the content view. A TOP child is the panel, and any other gravity
     * throws at layout.
     */
    private boolean isContentView(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    //endregion


    //region Nested Classes


    private class SettleRunnable implements Runnable {

        public final View capturedView;
        public final int targetState;


        public SettleRunnable(View slideableView, int targetState) {
            this.capturedView = slideableView;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // Each call advances the slide by one step. While the helper reports more to do, the
            // runnable reposts itself for the next animation frame.
            if (viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(capturedView, this);
            } else {
                // Settling has finished, so the target rest state is set and the listener is told.
                setStateInternal(targetState);
            }
        }

    }


    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Visible fraction of the panel, from 0 to 1 under the drag clamp. It is written by the
         * drag callback and by restore, and read by onLayout.
         */
        public float onScreen;
        /**
         * Stays NO_GRAVITY when android:layout_gravity is absent, which makes the child the
         * content.
         */
        public int gravity = Gravity.NO_GRAVITY;


        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            final TypedArray array = c.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
            gravity = array.getInt(0, Gravity.NO_GRAVITY);
            array.recycle();
        }


        public LayoutParams(int width, int height) {
            super(width, height);
        }


        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }


        /**
         * Copies gravity but not onScreen, so a copied panel starts out hidden.
         */
        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }


        /**
         * Gravity stays NO_GRAVITY in this constructor and the next one.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }


        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }


    /**
     * Reached only through setStateInternal, so it never hears DRAGGING or states set while there
     * is no panel.
     */
    public interface OnStateListener {

        void onStateChanged(@State int newState);

    }


    /**
     * Source retention makes this a compile-time check only; at runtime the states are plain ints.
     */
    @IntDef({STATE_DRAGGING, STATE_SETTLING, STATE_VISIBLE, STATE_HIDDEN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}


    protected static class SavedState extends AbsSavedState {

        public boolean opened = false;

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Read in the order writeToParcel wrote it: superclass state first, then 1 for open
            // and 0 for closed.
            opened = in.readInt() == 1;
        }


        public SavedState(Parcelable superState) {
            super(superState);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(opened ? 1 : 0);
        }


        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }


            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        });
    }


    //endregion
}
