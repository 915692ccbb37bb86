/*
 * Supplies one advert page per entry in a replaceable media list; each page is a fresh item view
 * added to the pager's container and removed again on destroy, and the view itself serves as the
 * page key.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.advertpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

import nz.co.garlerex.android.framework.model.AdvertisingMedia

class AdvertPagerAdapter(val context: Context, var advertisingData: List<AdvertisingMedia?>) : PagerAdapter() {

    override fun getCount() = advertisingData.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val advertPagerItem = AdvertPagerItem(context)

        // A null entry yields a page with no media set, which is how the carousel shows a blank
        // page before adverts arrive.
        advertisingData[position].let {
            if (it != null)
                advertPagerItem.setAdvertisingMedia(it)
        }

        container.addView(advertPagerItem)
        return advertPagerItem
    }

    /**
     * Because instantiateItem returns the view itself, identity with the view is the page match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as AdvertPagerItem)
    }
}
