/*
 * A TextView that shows a limited number of lines while collapsed and animates its height up to
 * the full text and back down. Optional sibling buttons, named by resource ids in XML attributes,
 * call expand and collapse through one shared click listener. Their visibility follows the current
 * state and whether the text overflows the collapsed line limit. That overflow check runs again on
 * attach, on new text and on a new max-lines value, and it waits for the first layout when needed.
 * Calls to expand and collapse made while an animation runs are ignored, and each animation ends
 * by returning the height to wrap_content.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.R
import androidx.core.view.ViewCompat

class SimpleExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    private val expandInterpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Animation length in milliseconds, 100 when the attribute is not given.
     */
    private val animationDuration: Long
    /**
     * A value of 0 means the attribute was not set, so onAttachedToWindow looks up no button.
     */
    private val collapseButtonId: Int
    private val expandButtonId: Int

    private var collapseButton: View? = null
    private var expandButton: View? = null
    var isExpanded: Boolean = false
        private set
    var isAnimating: Boolean = false
        private set
    var hasExpandableText: Boolean = false
        private set
    /**
     * Line limit used while collapsed, set through setMaxLines, while superMaxLines changes the
     * TextView's real limit for a while during measuring and animating.
     */
    private var collapsedMaxLines: Int = 0
    private val clickListener: View.OnClickListener

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0)
        this.animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_etvAnimationDuration, 100).toLong()
        this.collapseButtonId = typedArray.getResourceId(R.styleable.ExpandableTextView_etvCollapseButton, 0)
        this.expandButtonId = typedArray.getResourceId(R.styleable.ExpandableTextView_etvExpandButton, 0)
        typedArray.recycle()
        // Starts the collapsed limit from the line limit the TextView already holds once its own
        // construction is done.
        collapsedMaxLines = superMaxLines

        // A single listener serves both buttons and picks the action by the clicked view's id.
        clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                val viewId = view.id
                if (viewId == collapseButtonId) {
                    collapse()
                } else if (viewId == expandButtonId) {
                    expand()
                }
            }
        }
    }

    private fun checkContent() {
        // When detached, nothing is checked; onAttachedToWindow calls this again once the view is
        // attached.
        if (!isAttachedToWindow) return

        // Before the first layout measuredWidth is not final, so the check waits for one global
        // layout and removes the listener so that it runs only once.
        if (!ViewCompat.isLaidOut(this)) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    proceedCheckContent()
                }
            })
        } else {
            proceedCheckContent()
        }
    }

    /**
     * Reaches the TextView's own max lines without the override below, which would also overwrite
     * collapsedMaxLines and start another content check.
     */
    private var superMaxLines: Int
        get() = super.getMaxLines()
        set(maxLines) {
            super.setMaxLines(maxLines)
        }

    /**
     * Measures twice at the same exact width with unbounded height, first with no line limit and
     * then with the collapsed limit, and leaves the collapsed limit in place; for example a
     * five-line text with a limit of three gives a smaller second height, so the text counts as
     * expandable.
     */
    private fun proceedCheckContent() {
        superMaxLines = Integer.MAX_VALUE
        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val fullHeight = measuredHeight

        superMaxLines = collapsedMaxLines

        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        hasExpandableText = measuredHeight < fullHeight

        updateButtonStates()
    }

    private fun updateButtonStates() {
        // With no overflow both buttons are hidden; otherwise only the button that switches to the
        // other state is shown.
        when (hasExpandableText) {
            true ->
                if (isExpanded) {
                    expandButton?.visibility = View.GONE
                    collapseButton?.visibility = View.VISIBLE
                } else {
                    expandButton?.visibility = View.VISIBLE
                    collapseButton?.visibility = View.GONE
                }
            false -> {
                expandButton?.visibility = View.GONE
                collapseButton?.visibility = View.GONE
            }
        }
    }

    fun collapse() {
        if (!isExpanded || isAnimating)
            return

        isAnimating = true

        val beginHeight: Int
        val endHeight: Int

        // The start height is the current one, the target comes from measuring at the collapsed
        // limit.
        beginHeight = measuredHeight
        superMaxLines = collapsedMaxLines
        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        endHeight = measuredHeight

        // The limit is lifted again so that all lines stay drawn while the height shrinks during
        // the animation.
        superMaxLines = Integer.MAX_VALUE

        val mAnimator = ValueAnimator.ofInt(beginHeight, endHeight)
        // setHeight fixes both the minimum and the maximum height to each animated value.
        mAnimator.addUpdateListener { animation -> setHeight(animation.animatedValue as Int) }
        mAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Undoes the fixed height from setHeight, restores the collapsed limit and hands
                // sizing back to wrap_content.
                setMaxHeight(Integer.MAX_VALUE)
                minHeight = 0
                superMaxLines = collapsedMaxLines
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
                isExpanded = false
                isAnimating = false
                updateButtonStates()
            }
        })
        mAnimator.interpolator = expandInterpolator
        mAnimator.setDuration(animationDuration).start()
    }

    fun expand() {
        if (isExpanded || isAnimating)
            return

        isAnimating = true

        val beginHeight: Int
        val endHeight: Int

        beginHeight = measuredHeight
        // The limit is lifted before measuring, so endHeight is the full text height, and it stays
        // lifted once expanded.
        superMaxLines = Integer.MAX_VALUE
        measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        endHeight = measuredHeight

        val mAnimator = ValueAnimator.ofInt(beginHeight, endHeight)
        mAnimator.addUpdateListener { animation -> setHeight(animation.animatedValue as Int) }
        mAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clears the fixed height and returns to wrap_content while keeping the unlimited
                // line count.
                setMaxHeight(Integer.MAX_VALUE)
                minHeight = 0
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
                isExpanded = true
                isAnimating = false
                updateButtonStates()
            }
        })
        mAnimator.interpolator = expandInterpolator
        mAnimator.setDuration(animationDuration).start()
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Buttons are searched for in the direct parent, so they must sit in the same ViewGroup as
        // this view.
        if (collapseButtonId > 0) {
            collapseButton = (parent as ViewGroup).findViewById(collapseButtonId)
            collapseButton?.setOnClickListener(clickListener)
        }

        if (expandButtonId > 0) {
            expandButton = (parent as ViewGroup).findViewById(expandButtonId)
            expandButton?.setOnClickListener(clickListener)
        }

        checkContent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaches the buttons from the shared listener so that they no longer call into this
        // view.
        collapseButton?.setOnClickListener(null)
        expandButton?.setOnClickListener(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // With zero collapsed lines the collapsed view takes no height at all
        if ((collapsedMaxLines == 0 && !isExpanded && !isAnimating)) {
            // Applies only at rest and collapsed; while expanded or animating the height comes
            // from the text or from setHeight.
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * A public max-lines value becomes the collapsed limit, and the overflow is checked again.
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.collapsedMaxLines = maxLines
        checkContent()
    }

    /**
     * Any new text checks the overflow and button visibility again.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        checkContent()
    }

}
