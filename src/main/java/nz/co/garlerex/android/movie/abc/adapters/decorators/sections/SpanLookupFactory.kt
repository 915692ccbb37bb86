/*
 * Builds SpanLookup objects that report span count, span index and span size for each position.
 * The values are either read live from a GridLayoutManager or fixed for a one-column list.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

import androidx.recyclerview.widget.GridLayoutManager

object SpanLookupFactory {

    /**
     * Reads spanCount and spanSizeLookup on every call, so later changes to the layout manager
     * show up, and each span index is computed against the current span count.
     */
    fun gridLayoutSpanLookup(layoutManager: GridLayoutManager): SpanLookup {
        return object : SpanLookup {
            override fun getSpanCount(): Int {
                return layoutManager.spanCount
            }

            override fun getSpanIndex(position: Int): Int {
                return layoutManager.spanSizeLookup.getSpanIndex(position, getSpanCount())
            }

            override fun getSpanSize(position: Int): Int {
                return layoutManager.spanSizeLookup.getSpanSize(position)
            }
        }
    }

    fun singleSpan(): SpanLookup {
        // Every item occupies the one and only span
        return object : SpanLookup {
            override fun getSpanCount(): Int {
                return 1
            }

            override fun getSpanIndex(position: Int): Int {
                return 0
            }

            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
    }

}
