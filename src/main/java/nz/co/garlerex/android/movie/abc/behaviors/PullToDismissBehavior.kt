/*
 * Lets the user drag the whole CoordinatorLayout down from an AppBarLayout to leave the activity.
 * onInterceptTouchEvent and onTouchEvent share the drag state: a gesture starts on ACTION_DOWN
 * only while the bar's offset is zero, becomes a drag once movement passes the system touch slop,
 * and then shifts the parent's translationY. Once the parent has moved more than THRESHOLD of its
 * height, checkTreshold calls onBackPressed once for that gesture. On release or cancel the parent
 * is animated back to zero.
 */
package nz.co.garlerex.android.movie.abc.behaviors

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.math.max

/**
 * Behavior to dismiss an activity by pulling CoordinatedLayout downwards.
 */
class PullToDismissBehavior : AppBarLayout.Behavior {

    /**
     * Set once a gesture passes the slop; from then on both touch methods consume the moves.
     */
    private var isBeingDragged = false
    private var lastMotionY = 0f
    private var velocityTracker: VelocityTracker? = null
    /**
     * -1 means not yet read from ViewConfiguration; both touch methods load it on first use.
     */
    private var touchSlop = -1
    /**
     * -1 means no pointer is tracked; it is set on ACTION_DOWN and cleared on up or cancel.
     */
    private var activePointerId = -1
    /**
     * Guards checkTreshold so onBackPressed fires at most once per gesture; it is reset on each
     * ACTION_DOWN.
     */
    private var dismissed = false

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun checkTreshold(parent: CoordinatorLayout) {
        // Example: a height of 2000 and a translationY of 520 give 0.26, which is above 0.25, so
        // the activity is dismissed.
        if (!dismissed && parent.translationY / parent.height > THRESHOLD) {
            dismissed = true
            (parent.context as Activity).onBackPressed()
        }
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * A zero offset means the app bar is not scrolled, the only state in which a new downward pull
     * may start.
     */
    private val shouldInterceptTouch get() = topAndBottomOffset == 0

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout,
                                       ev: MotionEvent): Boolean {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (shouldInterceptTouch) {
                    activePointerId = ev.getPointerId(ev.actionIndex)
                    lastMotionY = ev.y
                    ensureVelocityTracker()
                }
                // Reset for every new gesture, even when the bar is scrolled and no pointer is
                // recorded.
                isBeingDragged = false
                dismissed = false
            }

            MotionEvent.ACTION_MOVE -> {
                when {
                    // Once dragging, every further move is intercepted so child views stop
                    // receiving it.
                    isBeingDragged -> {
                        return true
                    }

                    activePointerId != -1 && ev.findPointerIndex(activePointerId) != -1 -> {
                        val motionY = ev.y
                        val dy = motionY - lastMotionY
                        if (abs(dy) > touchSlop) {
                            // && binds before ||, so a drag starts on a downward move with the bar
                            // at rest, or in either direction if the parent is already shifted.
                            isBeingDragged = shouldInterceptTouch && dy > 0f || parent.translationY > 0f
                            lastMotionY = motionY
                        }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = -1
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        velocityTracker?.addMovement(ev)

        // Falls back to AppBarLayout.Behavior's own interception when no pull is in progress.
        return isBeingDragged || super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout,
                              ev: MotionEvent): Boolean {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
        }

        var handled = false

        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                if (activePointerIndex != -1) {
                    val y = ev.y
                    val dy = y - lastMotionY
                    // Covers gestures that reach onTouchEvent without interception having started
                    // the drag.
                    if (!isBeingDragged && abs(dy) > touchSlop) {
                        isBeingDragged = shouldInterceptTouch && dy > 0f || parent.translationY > 0f
                    }

                    if (isBeingDragged) {
                        // Movement beyond the touch slop
                        val adjustedDy = if (dy > 0) dy - touchSlop else dy + touchSlop
                        // lastMotionY stays touchSlop behind the finger. With slop 24, last 100
                        // and y 130, dy 30 gives 6 and last becomes 106. A move to 140 then gives
                        // dy 34, a shift of 10 and last 116.
                        lastMotionY += adjustedDy
                        // Clamped at 0 so the layout never rises above its resting place.
                        parent.translationY = max(0f, parent.translationY + adjustedDy)
                        checkTreshold(parent)
                        handled = true
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                dismissed = false
                // The stream is claimed only when the bar offset is zero; otherwise the base
                // behavior handles it.
                handled = shouldInterceptTouch
                if (handled) {
                    lastMotionY = ev.y
                    activePointerId = ev.getPointerId(0)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                activePointerId = -1
                isBeingDragged = false
                velocityTracker?.recycle()
                velocityTracker = null

                // Springs the parent back to rest, whether or not the threshold was crossed.
                if (parent.translationY != 0f) {
                    parent.animate()
                            .translationY(0f)
                }
            }
        }

        velocityTracker?.addMovement(ev)

        return handled || super.onTouchEvent(parent, child, ev)
    }

    companion object {
        /**
         * Fraction of the parent's height that the pull must exceed to dismiss.
         */
        const val THRESHOLD = 0.25f
    }
}
