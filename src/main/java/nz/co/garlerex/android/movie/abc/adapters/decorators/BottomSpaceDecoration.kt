/*
 * Adds default_space as a bottom offset under the list's last adapter item only, so the final row
 * does not sit flush against the bottom edge.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R

class BottomSpaceDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bottomSpace = context.resources.getDimensionPixelSize(R.dimen.default_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val offsetType = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        super.getItemOffsets(outRect, offsetType, parent)
        val position = parent.getChildAdapterPosition(view)
        val itemAmount = parent.adapter?.itemCount
        val lastPosition = position + 1
        // position + 1 equals the item count only for the last item: position 4 of 5 gives 5. With
        // no adapter, the bottom offset is not set here.
        if (itemAmount != null && lastPosition == itemAmount) {
            outRect.bottom = bottomSpace
        }
    }
}
