/*
 * Builds one ViewPager page per tab item, choosing a concessions grid or a deals layout by the tab
 * item's type. setItems must fill the tab list before the pager asks for pages, since getCount and
 * every build step index into it. Each built page keeps its RecyclerView adapter in adapterMap by
 * position, so updatePage can refresh that page later. The deals list's scroll state moves through
 * dealLayoutManager: getDealListState saves it, setItems can hand it back in, and rebuilding the
 * deals page restores it.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import android.app.Activity
import android.graphics.Rect
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import java.util.Locale

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.OffsetItemDecoration
import nz.co.garlerex.android.movie.abc.databinding.ConcessionItemlistMainBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListAdapter
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealTabItem
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsAdapter

import timber.log.Timber

class ConcessionPagerAdapter(val activity: Activity, val concessionPagerFragment: ConcessionPagerFragment) : PagerAdapter() {
    val tabItems = ArrayList<TabItemBase<*>>()
    var dealListState: Parcelable? = null
    val layoutInflater: LayoutInflater
    /**
     * Keyed by page position; an entry is replaced whenever that page is instantiated again.
     */
    val adapterMap = SparseArray<RecyclerView.Adapter<*>>()
    var currentPageIndex: Int = 0
    /**
     * Set only when a deals list is built, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dealLayoutManager: LinearLayoutManager
    var forYouConcessionsAdapter: ForYouConcessionsAdapter? = null

    init {
        Injection.getInjector().injectMembers(this)
        layoutInflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, view: Any) {
        viewGroup.removeView((view as View))
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    @JvmName("saveDealListState")
    fun getDealListState(): Parcelable {
        // The state is cached here as well as returned, so a later rebuild of the deals page
        // restores it.
        dealListState = dealLayoutManager.onSaveInstanceState()
        return dealListState!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems[position].title
    }

    // Width of all tab titles in upper case plus the padding on both sides of every tab.
    fun getTotalTextSize(textView: TextView): Int {
        // Titles are joined with no separators and upper-cased before being measured as one
        // string. For example, 3 tabs with tab_padding of 16px give 3 * 32 + 200 = 296 when the
        // text measures 200px. The bounds rect only feeds the log line.
        val totalTextBuilder = StringBuilder()
        tabItems.forEach { totalTextBuilder.append(it.title) }
        val totalText = totalTextBuilder.toString().uppercase(Locale.UK)

        val bounds = Rect()
        val textPaint = textView.paint
        textPaint.getTextBounds(totalText, 0, totalText.length, bounds)
        val res = textView.resources
        val realSize = textPaint.measureText(totalText).toInt()
        val tabPadding = (res.getDimension(R.dimen.tab_padding) * 2).toInt()

        Timber.d("totalSizeTextOnly(%d) - bounds.width()(%d)", realSize, bounds.width())
        return tabItems.size * tabPadding + realSize
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        // Every call inflates a fresh binding, so decorations and adapters added below never pile
        // up on a reused view.
        val concessionsBinding = ConcessionItemlistMainBinding.inflate(layoutInflater)

        val tabItem = tabItems[position]

        // Any tab item that is not a ConcessionTabItem is treated as a deal tab and cast to
        // DealTabItem.
        if (tabItem is ConcessionTabItem) {
            buildConcessionTab(position, concessionsBinding)
        } else {
            buildDealsTab(position, concessionsBinding)
        }
        viewGroup.addView(concessionsBinding.root)
        // The root view is the pager's key object: isViewFromObject matches it by identity, and
        // destroyItem removes it.
        return concessionsBinding.root
    }

    private fun buildDealsTab(position: Int, concessionsBinding: ConcessionItemlistMainBinding) {
        val tabItem = (tabItems[position] as DealTabItem)
        // The for-you section is shown only when the tab has for-you items, and the deals list
        // only when it has deal items. The concessions grid stays hidden either way.
        if (!tabItem.forYouConcessionItems.isEmpty()) {
            buildForYouConcessionsView(concessionsBinding.foryouconcession, tabItem.forYouConcessionItems.map { ForYouConcessionItemViewModel(it) })
            concessionsBinding.showForYouConcessions = View.VISIBLE
        } else {
            Timber.d("ForYouConcessions disabled - no history available",
                    *arrayOfNulls(0))
            concessionsBinding.showForYouConcessions = View.GONE
        }

        if (!tabItem.items.isEmpty()) {
            buildDealsView(concessionsBinding.deals, position)
            concessionsBinding.showDeals = View.VISIBLE
        } else {
            concessionsBinding.showDeals = View.GONE
        }
        concessionsBinding.showConcessions = View.GONE
        // This runs after buildDealsView so the saved state is applied to the layout manager of
        // the list just built.
        dealListState?.let {
            dealLayoutManager.onRestoreInstanceState(it)
        }
    }

    private fun buildConcessionTab(position: Int, concessionsBinding: ConcessionItemlistMainBinding) {
        buildConcessionsView(concessionsBinding.concessions, position)
        concessionsBinding.showForYouConcessions = View.GONE
        concessionsBinding.showDeals = View.GONE
        concessionsBinding.showConcessions = View.VISIBLE
    }

    private fun buildConcessionsView(concessions: RecyclerView, position: Int) {
        // The layout's RecyclerView must already use a GridLayoutManager. Its span count is passed
        // to the adapter.
        val layoutManager = concessions.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        val itemSpace = concessions.resources.getDimensionPixelSize(R.dimen.default_space_x1_5)
        concessions.addItemDecoration(OffsetItemDecoration(itemSpace, itemSpace))

        val gridAdapter = ConcessionGridAdapter(activity, concessionPagerFragment, spanCount, null)

        val tabItem = (tabItems[position] as ConcessionTabItem)
        gridAdapter.setData(tabItem.items)
        adapterMap.put(position, gridAdapter)
        concessions.adapter = gridAdapter
    }

    private fun buildDealsView(deals: RecyclerView, position: Int) {
        dealLayoutManager = deals.layoutManager as LinearLayoutManager
        val itemSpace = deals.resources.getDimensionPixelSize(R.dimen.default_space_x1_5)
        deals.addItemDecoration(OffsetItemDecoration(itemSpace, itemSpace))

        val gridAdapter = DealListAdapter(concessionPagerFragment)

        val tabItem = (tabItems[position] as DealTabItem)
        gridAdapter.setItems(tabItem.items)
        adapterMap.put(position, gridAdapter)
        deals.adapter = gridAdapter
    }

    private fun buildForYouConcessionsView(foryouconcession: RecyclerView, forYouConcessionItems: List<ForYouConcessionItemViewModel>) {
        // The card size dimension is converted to whole pixels by truncation.
        val gridAdapter = ForYouConcessionsAdapter(forYouConcessionItems,
                activity.resources.getDimension(R.dimen.foryouconcessions_card_size).toInt())


        val itemSpace = foryouconcession.resources.getDimensionPixelSize(R.dimen.default_space_x1_5)
        val offsetItemDecoration = OffsetItemDecoration(itemSpace, 0)
        val lmnrLayoutManager = foryouconcession.layoutManager as LinearLayoutManager
        // The list is scrolled back to the first card each time this page is built.
        lmnrLayoutManager.scrollToPosition(0)
        foryouconcession.addItemDecoration(offsetItemDecoration)

        gridAdapter.notifyDataSetChanged()
        foryouconcession.adapter = gridAdapter
        // Only the most recently built for-you adapter is kept. updatePage refreshes it whichever
        // page is selected.
        forYouConcessionsAdapter = gridAdapter
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun setItems(tabItems: ArrayList<TabItemBase<*>>, dealListState: Parcelable?) {
        // The entries are copied, so later changes to the caller's list do not affect the pages.
        this.tabItems.clear()
        this.tabItems.addAll(tabItems)
        this.dealListState = dealListState
    }

    fun updatePage(i: Int) {
        currentPageIndex = i
        // A page that has not been instantiated yet has no entry here, so nothing is refreshed for
        // it.
        adapterMap[i]?.notifyDataSetChanged()
        forYouConcessionsAdapter?.notifyDataSetChanged()
    }
}
