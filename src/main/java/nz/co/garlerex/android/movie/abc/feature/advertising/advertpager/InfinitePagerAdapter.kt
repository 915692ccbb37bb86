/*
 * Wraps a pager adapter so a list of two or more pages can be swiped endlessly, reporting a huge
 * count and mapping each position onto the wrapped list by modulo, while all other calls pass
 * straight through.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

// Wrapper Adapter for native android ViewPagers
// Allows infinite scroll
class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    private val realCount
        get() = adapter.count

    /**
     * With zero or one page the real count is returned, so a single page does not wrap and cannot
     * scroll.
     */
    override fun getCount() = if (realCount > 1) Integer.MAX_VALUE else realCount

    override fun isViewFromObject(view: View, obj: Any) = adapter.isViewFromObject(view, obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        adapter.destroyItem(container, position % realCount, obj)
    }

    override fun finishUpdate(container: ViewGroup) {
        adapter.finishUpdate(container)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 real pages, position 7 maps to page 1.
        return adapter.instantiateItem(container, position % realCount)
    }

    override fun restoreState(bundle: Parcelable?, classLoader: ClassLoader?) {
        adapter.restoreState(bundle, classLoader)
    }

    override fun saveState(): Parcelable? = adapter.saveState()

    override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)
}
