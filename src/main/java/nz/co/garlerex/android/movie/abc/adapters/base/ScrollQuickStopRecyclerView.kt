/*
 * A RecyclerView where a finger landing on a list that is still flinging stops the scroll at once.
 * The touch is then left for the children, so that tap can reach an item.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollQuickStopRecyclerView : RecyclerView {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Read before calling super, because on ACTION_DOWN super moves a settling list into the
        // dragging state.
        val wasSettling = scrollState == RecyclerView.SCROLL_STATE_SETTLING
        val retVal: Boolean = super.onInterceptTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_DOWN && wasSettling) {
            // Reverses the disallow request super makes when it catches a settling list, so
            // parents can intercept again.
            parent.requestDisallowInterceptTouchEvent(false)
            stopScroll()
            // Not intercepting leaves the DOWN event for the child views.
            return false
        } else {
            return retVal
        }
    }
}
