package nz.co.garlerex.android.movie.abc.ui.views.sideview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.behavior.SwipeDismissBehavior

abstract class BaseSideAttachedBar<B : BaseSideAttachedBar<B>> constructor (
    val parent: ViewGroup,
    val content: View,
    /**
     * Get the screen edge that the side bar was attached to.
     */
    @JvmField protected val gravity: Int = Gravity.BOTTOM,
    manager: SideAttachedBarManager = SideAttachedBarManager()
) {

    /**
     * Get the view side bar manager.
     *
     * @return The side bar manager
     */
    @JvmField protected val manager: SideAttachedBarManager

    /**
     * Get the [View] that is managed by the side bar.
     *
     * @return The managed view
     */
    val container = SideAttachedLayout(parent.context)

    /**
     * Manager callbacks are turned into messages on the main looper, so showView and hideView
     * always touch views on the main thread. Codes other than MSG_SHOW and MSG_DISMISS return
     * false, which lets the Handler treat them as unhandled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                MSG_SHOW -> {
                    (message.obj as BaseSideAttachedBar<*>).showView()
                    return true
                }
                MSG_DISMISS -> {
                    (message.obj as BaseSideAttachedBar<*>).hideView(message.arg1.toLong())
                    return true
                }
            }
            return false
        }
    })

    private var duration: Long = 0

    private val managerCallback: SideAttachedBarManager.Callback = object : SideAttachedBarManager.Callback() {
        override fun dismiss(event: Long) {
            // The dismiss event travels in arg1 as an Int and hideView widens it back to a Long,
            // so only codes that fit in an Int arrive intact.
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, event.toInt(), 0,
                    this@BaseSideAttachedBar
            ))
        }

        override fun show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, this@BaseSideAttachedBar))
        }
    }

    private var dismissible = false

    private var customBehavior: CoordinatorLayout.Behavior<View>? = null

    init {
        this.manager = manager

        container.tag = manager
        // The axis along the attached edge wraps its content and the other axis fills the parent.
        // For example, BOTTOM is MATCH_PARENT wide and WRAP_CONTENT tall. A gravity that is
        // neither horizontal nor vertical gets MATCH_PARENT on both axes.
        container.layoutParams = CoordinatorLayout.LayoutParams(
                if (isHorizontal()) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT,
                if (isVertical()) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.addView(content)

        // Make sure that we fit system windows.
        ViewCompat.setFitsSystemWindows(container, true)
        // Only the inset on the attached edge is applied, and the opposite edge keeps its current
        // padding. For example, BOTTOM with a 48px bottom inset gets bottom padding 48 and its top
        // padding is left as it was. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(container,
                OnApplyWindowInsetsListener { v, insets ->
                    // use top inset only if using top alignment
                    val top = if (gravity == Gravity.TOP)
                         insets.systemWindowInsetTop
                    else
                        v.paddingTop
                    // same with bottom
                    val bottom = if (gravity == Gravity.BOTTOM)
                        insets.systemWindowInsetBottom
                    else v.paddingBottom
                    v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
                    insets
                }
        )
    }

    /**
     * Get the duration for `this` bar.
     *
     * The duration will be one of either [LENGTH_SHORT], [LENGTH_LONG] or [LENGTH_INDEFINITE]. If a
     * custom duration was set via [setDuration] then this method will return the given value.
     *
     * @return The duration for `this` bar
     *
     * @see setDuration
     */
    fun getDuration(): Long = duration

    /**
     * Set the duration for `this` bar.
     *
     * @param duration  The duration
     *
     * @return This [BaseSideAttachedBar]
     *
     * @see getDuration
     */
    fun setDuration(duration: Long): B {
        this.duration = duration

        // This cast holds only while each subclass passes itself as B, as in class Foo :
        // BaseSideAttachedBar<Foo>.
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    /**
     * Whether `this` bar can be dismissed by swiping.
     *
     * @param dismissible Whether to allow dismissing
     *
     * @return This [BaseSideAttachedBar]
     *
     * @see isDismissible
     */
    fun setDismissible(dismissible: Boolean): B {
        this.dismissible = dismissible

        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    /**
     * Whether `this` bar can be dismissed by swiping.
     *
     * @see setDismissible
     */
    fun isDismissible(): Boolean = dismissible

    /**
     * Dismiss `this` bar manually.
     *
     * @see show
     * @see SideAttachedBarManager.dismiss
     */
    fun dismiss() {
        dispatchDismiss(Callback.DISMISS_EVENT_MANUAL.toLong())
    }

    /**
     * Dispatches a dismissal event.
     *
     * @param event The dismiss event code
     *
     * see dismiss
     */
    fun dispatchDismiss(event: Long) {
        manager.dismiss(managerCallback, event)
    }

    /**
     * Set the `behavior` which will be used to attach to the [SideAttachedLayout].
     *
     * @param behavior The behavior to use
     *
     * @return This [BaseSideAttachedBar]
     */
    fun setBehavior(behavior: CoordinatorLayout.Behavior<View>): B {
        customBehavior = behavior

        @Suppress("UNCHECKED_CAST")
        return this as B
    }


    /**
     * Show the [BaseSideAttachedBar].
     */
    fun show() {
        manager.show(duration, managerCallback)
    }

    private fun animateViewIn() {
        when (gravity) {
            Gravity.TOP -> {
                // The bar starts one full size off-screen beyond its edge. For example, a 120px
                // tall BOTTOM bar starts at translationY 120 and slides to 0. Other gravity values
                // get no offset, so the animation has no distance to cover and only reports the
                // bar as shown when it ends.
                ViewCompat.setTranslationY(container, -container.height.toFloat())
            }
            Gravity.LEFT, Gravity.START -> {
                ViewCompat.setTranslationX(container, -container.width.toFloat())
            }
            Gravity.RIGHT, Gravity.END -> {
                ViewCompat.setTranslationX(container, container.width.toFloat())
            }
            Gravity.BOTTOM -> {
                ViewCompat.setTranslationY(container, container.height.toFloat())
            }
        }

        // Both axes are driven to 0 so that whichever axis was offset returns to rest. onViewShown
        // runs only at the end, so the manager learns of the bar once it has fully slid in.
        val viewAnimator = ViewCompat.animate(container)
                .translationX(0f)
                .translationY(0f)
                .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setDuration(ANIMATION_DURATION)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationStart(view: View) {}

                    override fun onAnimationEnd(view: View) {
                        onViewShown()
                    }
                })
        viewAnimator.start()
    }

    /**
     * This mirrors animateViewIn: the bar slides one full size past its edge, and the dismiss
     * event is passed on to onViewHidden when the animation ends.
     */
    private fun animateViewOut(event: Long) {
        val viewAnimator = ViewCompat.animate(container)
        when (gravity) {
            Gravity.TOP -> {
                viewAnimator.translationY(-container.height.toFloat())
            }
            Gravity.LEFT, Gravity.START -> {
                viewAnimator.translationX(-container.width.toFloat())
            }
            Gravity.RIGHT, Gravity.END -> {
                viewAnimator.translationX(container.width.toFloat())
            }
            Gravity.BOTTOM -> {
                viewAnimator.translationY(container.height.toFloat())
            }
        }
        viewAnimator.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setDuration(ANIMATION_DURATION)
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationStart(view: View) {}

                    override fun onAnimationEnd(view: View) {
                        onViewHidden(event)
                    }
                })
        viewAnimator.start()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun hideView(event: Long) {
        // A bar that is not VISIBLE, such as one the swipe listener set to GONE, skips the
        // slide-out and is reported hidden at once.
        if (container.visibility == View.VISIBLE) {
            animateViewOut(event)
        } else {
            onViewHidden(event)
        }
    }

    /**
     * Whether the [BaseSideAttachedBar] is shown.
     *
     * @return `true` if `this` bar is shown.
     *
     * @see isShownOrQueued
     */
    val isShown: Boolean
        get() = manager.isCurrent(managerCallback)

    /**
     * Whether the [BaseSideAttachedBar] is either shown or waiting to be shown.
     *
     * @return `true` if `this` bar is currently being shown, or is queued to be shown next.
     *
     * @see isShown
     */
    val isShownOrQueued: Boolean
        get() = manager.isCurrentOrNext(managerCallback)

    private fun isHorizontal() =
        arrayOf(Gravity.LEFT, Gravity.RIGHT, Gravity.START, Gravity.END).contains(gravity)

    private fun isVertical() =
        arrayOf(Gravity.TOP, Gravity.BOTTOM).contains(gravity)

    /**
     * The manager is told before the container is removed. The detach listener set in showView
     * posts another onViewHidden only while isShownOrQueued is still true.
     */
    internal fun onViewHidden(event: Long) {
        manager.onDismissed(managerCallback)

        // now remove the side bar view from the parent
        val parent = container.parent
        if (parent is ViewGroup) {
            parent.removeView(container)
        }

        container.removeView(content)
    }

    private fun onViewShown() {
        manager.onShown(managerCallback)
    }

    internal fun showView() {
        // The container is added and given a behavior only once. If it already has a parent, its
        // existing layout params and behavior stay, and only the slide-in runs again.
        if (content.parent == null) {
            container.addView(content)
        }
        if (container.parent == null) {
            val lp = container.layoutParams
            if (lp is CoordinatorLayout.LayoutParams) {
                // Swipe dismissal takes precedence: customBehavior is used only when the bar is
                // not dismissible. The choice is made at show time, so setters called before show
                // take effect.
                if (dismissible) {
                    val behavior = Behavior()
                    // The fade starts at 10% and ends at 60% of the view's width in swipe
                    // distance.
                    behavior.setStartAlphaSwipeDistance(.1f)
                    behavior.setEndAlphaSwipeDistance(.6f)
                    // LEFT/START bars can only be swiped toward the start, and RIGHT/END bars
                    // toward the end. TOP, BOTTOM and any other gravity accept a swipe either way.
                    behavior.setSwipeDirection(
                        when(gravity){
                            Gravity.LEFT, Gravity.START -> SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
                            Gravity.RIGHT, Gravity.END -> SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
                            else -> SwipeDismissBehavior.SWIPE_DIRECTION_ANY
                        }
                    )

                    behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
                        override fun onDismiss(view: View) {
                            // Setting GONE makes hideView skip the slide-out animation for a bar
                            // that has already been swiped away.
                            view.visibility = View.GONE
                            // Now dispatch a dismiss event
                            dispatchDismiss(Callback.DISMISS_EVENT_SWIPE)
                        }

                        override fun onDragStateChanged(state: Int) {
                            when (state) {
                                // The timeout is paused while the bar is dragged or settling and
                                // resumes when the bar is idle, so it cannot expire mid-gesture.
                                SwipeDismissBehavior.STATE_DRAGGING, SwipeDismissBehavior.STATE_SETTLING -> manager.pauseTimeout(managerCallback)
                                SwipeDismissBehavior.STATE_IDLE -> manager.restoreTimeoutIfPaused(managerCallback)
                            }
                        }
                    })
                    lp.behavior = behavior
                } else if (customBehavior != null) {
                    lp.behavior = customBehavior!!
                }
                // Both values pin the container to the chosen edge inside the CoordinatorLayout.
                lp.anchorGravity = gravity
                lp.gravity = gravity
            }
            parent.addView(container, lp)
        }

        // This listener replaces any earlier one on each showView. A detach while the bar is shown
        // or queued hides it without animation. The hide runs in a later pass of the main loop
        // rather than inside the detach callback.
        container.onAttachStateChangeListener = object : BaseSideAttachedBar.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                if (isShownOrQueued) {
                    // If we haven't already been dismissed then this event is coming from a
                    // non-user initiated action. Thus we should hide the side bar immediately,
                    // skipping the animation
                    handler.post { onViewHidden(Callback.DISMISS_EVENT_MANUAL.toLong()) }
                }
            }
        }

        // Width and height are 0 before layout, and animateViewIn needs them to compute the
        // off-screen start.
        if (ViewCompat.isLaidOut(container)) {
            // If the view is already laid out, animate it now
            animateViewIn()
        } else {
            // Otherwise, add one of our layout change listeners and animate it in when laid out
            container.onLayoutChangeListener = object : BaseSideAttachedBar.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int
                ) {
                    // The listener is cleared first so that later layouts do not restart the
                    // slide-in.
                    container.onLayoutChangeListener = null
                    animateViewIn()
                }
            }
        }
    }

    /**
     * Callback class for [BaseSideAttachedBar] instances.
     *
     * @param <B> The side bar type
     */
    abstract class Callback<B> {

        @Retention(AnnotationRetention.SOURCE)
        annotation class DismissEvent

        /**
         * Called when the given side bar has been dismissed, either through a time-out, having a
         * manual dismiss called, or an animation.
         *
         * @param sideBar The side bar which has been dismissed
         * @param event   The event which caused the dismissal. One of [DISMISS_EVENT_SWIPE],
         * [DISMISS_EVENT_ACTION], [DISMISS_EVENT_TIMEOUT], [DISMISS_EVENT_MANUAL] or
         * [DISMISS_EVENT_CONSECUTIVE].
         *
         * @see BaseSideAttachedBar.dismiss
         */
        fun onDismissed(sideBar: B?, @DismissEvent event: Int) {}

        /**
         * Called when the given side bar is visible.
         *
         * @param sideBar The side bar which is now visible.
         *
         * @see BaseSideAttachedBar.show
         */
        fun onShown(sideBar: B?) {}

        companion object {

            /**
             * Indicates that the side bar was dismissed via a swipe.
             */
            const val DISMISS_EVENT_SWIPE = 0L

            /**
             * Indicates that the side bar was dismissed via an action click.
             */
            const val DISMISS_EVENT_ACTION = 1L

            /**
             * Indicates that the side bar was dismissed via a time out.
             */
            const val DISMISS_EVENT_TIMEOUT = 2L

            /**
             * Indicates that the side bar was dismissed via a call to [dismiss].
             */
            const val DISMISS_EVENT_MANUAL = 3L

            /**
             * Indicates that the side bar was dismissed from a new side bar being shown.
             */
            const val DISMISS_EVENT_CONSECUTIVE = 4L
        }
    }

    /**
     * Layout that hosts the content of a [BaseSideAttachedBar].
     */
    class SideAttachedLayout : FrameLayout {
        var onLayoutChangeListener: BaseSideAttachedBar.OnLayoutChangeListener? = null
        var onAttachStateChangeListener: BaseSideAttachedBar.OnAttachStateChangeListener? = null

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        /**
         * The listener runs after super.onLayout, so the size and child positions are final.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            onLayoutChangeListener?.onLayoutChange(this, left, top, right, bottom)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            onAttachStateChangeListener?.onViewAttachedToWindow(this)
            // Insets are requested again on every attach so that the padding listener runs after
            // the bar is re-added.
            ViewCompat.requestApplyInsets(this)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            onAttachStateChangeListener?.onViewDetachedFromWindow(this)
        }
    }

    interface OnLayoutChangeListener {
        fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int)
    }

    interface OnAttachStateChangeListener {
        fun onViewAttachedToWindow(v: View)

        fun onViewDetachedFromWindow(v: View)
    }

    /**
     * The behavior of the [BaseSideAttachedBar] when using the [SwipeDismissBehavior].
     */
    inner class Behavior : SwipeDismissBehavior<SideAttachedLayout>() {
        /**
         * Only SideAttachedLayout children can be swiped away.
         */
        override fun canSwipeDismissView(child: View): Boolean {
            return child is SideAttachedLayout
        }

        override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                                  child: SideAttachedLayout,
                                  event: MotionEvent): Boolean {
            when (event.actionMasked) {
                // The timeout pauses only for a touch that starts inside the bar, while UP or
                // CANCEL anywhere asks the manager to restore it. The result of super is returned,
                // so swipe tracking continues.
                MotionEvent.ACTION_DOWN -> if (parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())) {
                    manager.pauseTimeout(managerCallback)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> manager.restoreTimeoutIfPaused(managerCallback)
            }
            return super.onInterceptTouchEvent(parent, child, event)
        }

    }

    companion object {
        /**
         * Show the side bar for a short period of time.
         *
         * @see setDuration
         */
        const val LENGTH_SHORT = -1L

        /**
         * Show the side bar for a long period of time.
         *
         * @see setDuration
         */
        const val LENGTH_LONG = 0L

        /**
         * Show the side bar indefinitely. The side bar will need to be dismissed manually.
         *
         * @see setDuration
         * @see dismiss
         */
        const val LENGTH_INDEFINITE = -2L

        /**
         * Annotation for the allowed duration values.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Duration

        /**
         * Represents the [Handler.Callback] code to show the side bar.
         */
        private const val MSG_SHOW = 0

        /**
         * Represents the [Handler.Callback] code to dismiss the side bar.
         */
        private var MSG_DISMISS = 1

        private val FAST_OUT_SLOW_IN_INTERPOLATOR = FastOutSlowInInterpolator()

        private var ANIMATION_DURATION: Long = 250

        private const val ANIMATION_FADE_DURATION: Long = 180
    }
}
