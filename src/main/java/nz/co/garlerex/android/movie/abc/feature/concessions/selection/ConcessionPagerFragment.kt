/*
 * Shows the concession menu as tabbed pages in a ViewPager, driven by three
 * ConcessionPagerViewModel streams: tab items, errors and loading state. Each stream swaps the
 * screen between the tab strip with pager and a single empty, loading or retry view in the empty
 * container. The view model and CompositeDisposable are created in onCreate before onViewCreated
 * subscribes to them. The bus registration and the pager and search listeners are each paired with
 * a later teardown callback. Taps on items, deals and badges open ConcessionPopupActivity, and a
 * flag allows only one popup launch until the next onResume.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackConcessionTabSwitch
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionGridBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealSelectionListener
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchModel
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService
import nz.co.garlerex.android.movie.abc.search.ISearchCallbacks
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFragment
import nz.co.garlerex.android.movie.abc.utils.ThemeUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import timber.log.Timber
import com.squareup.otto.Subscribe
import nz.co.garlerex.android.framework.model.Concession

/**
 * The fragment is its own pager listener, search callback, deal and grid item callback, and retry
 * click listener, so all of these events land here.
 */
class ConcessionPagerFragment : VistaFragment(), ViewPager.OnPageChangeListener, IRefreshRevertCommit,
        ISearchCallbacks, DealSelectionListener, ConcessionGridItemCallback, View.OnClickListener {

    private val searchManager: ISearchManager = Injection.getInjector().getInstance(ISearchManager::class.java)
    private val bus = Injection.getInjector().getInstance(BusInterface::class.java)
    private val vistaApplication: VistaApplication = Injection.getInjector().getInstance(VistaApplication::class.java)
    private val concessionsService: IConcessionsService = Injection.getInjector().getInstance(IConcessionsService::class.java)
    private val historicalSearchService: IHistoricalSearchService = Injection.getInjector().getInstance(IHistoricalSearchService::class.java)
    val analyticsService: IAnalyticsService = Injection.getInjector().getInstance(IAnalyticsService::class.java)
    private val concessionSearchHistorySuggestionService: ISearchHistorySuggestionService = Injection.getInjector().getInstance(ISearchHistorySuggestionService::class.java)
    private val dialogManager: DialogManager = Injection.getInjector().getInstance(DialogManager::class.java)

    private lateinit var binding: FragmentConcessionGridBinding
    private lateinit var pagerAdapter: ConcessionPagerAdapter
    lateinit var viewModel: ConcessionPagerViewModel
    private lateinit var concessionSearchScreens: IConcessionSearchScreens

    /**
     * Read from the saved Bundle in onCreate and applied to the adapter once it exists in
     * onViewCreated.
     */
    private var pagerAdapterState: Parcelable? = null
    /**
     * Filled from the adapter when a deal is clicked and passed back into the adapter each time
     * tabs are shown.
     */
    private var dealListState: Parcelable? = null

    /**
     * While true, popup finish events from the bus are ignored, so the page and deals are not
     * refreshed.
     */
    var doNotUpdateDeals = false

    /**
     * Single-launch guard for popups. It is false until onResume and is cleared as soon as a popup
     * starts, so repeated taps open at most one. Only onResume or the end of the loyalty alert
     * sets it back to true.
     */
    private var allowConcessionDialogOpens = false

    /**
     * Cleared in onDestroyView so subscriptions tied to the view stop, but it stays usable for a
     * recreated view. It is disposed for good only in onDestroy.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    companion object {
        private var ADAPTER_STATE_KEY: String = "AdapterStatekey"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ADAPTER_STATE_KEY, pagerAdapter.saveState())
        dealListState?.let { outState.putParcelable("deal_list_stat_key", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unregistered in onDestroyView, so bus events are only handled while the view exists.
        bus.register(this)
        binding = DataBindingUtil.bind<FragmentConcessionGridBinding>(view)!!

        // Throws if the fragment is not attached to an activity.
        pagerAdapter = ConcessionPagerAdapter(activity!!, this)
        // Saved adapter state is restored before any tabs arrive, so showTabs builds on the
        // restored state.
        restorePagerAdapterState()

        // Errors on this stream are swallowed. Load failures reach the screen through errorEvent
        // instead.
        viewModel.tabItems.subscribeBy(
                onError = {},
                onNext = { tabs -> showTabs(tabs) }).addTo(compositeDisposable)
        viewModel.errorEvent.subscribeBy(
                onError = {},
                onNext = { throwable -> showRetryableEmptyMessage(throwable.message.orEmpty(), this) }).addTo(compositeDisposable)
        // Only true values act. A false value leaves the loading view up until tabs or an error
        // replace it.
        viewModel.loading.subscribe { isLoading ->
            if (isLoading)
                showLoadingView(R.string.rate_general_loading)
        }.addTo(compositeDisposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            pagerAdapterState = savedInstanceState.getParcelable(ADAPTER_STATE_KEY)
            dealListState = savedInstanceState.getBundle("deal_list_stat_key")
        }

        // If the factory or the cast fails, the error is logged and rethrown, so the fragment
        // cannot run without its view model.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(ConcessionPagerViewModel::class.java as Class<androidx.lifecycle.ViewModel>) as ConcessionPagerViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + ConcessionPagerViewModel::class.java.simpleName)
        }
        // Created before loading starts and before onViewCreated adds subscriptions to it.
        compositeDisposable = CompositeDisposable()
        // Loading starts once per fragment instance, not once per view, so a recreated view does
        // not trigger a new load.
        viewModel.loadDealsAndConcessions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_concession_grid, container, false)
    }

    override fun onDealClicked() {
        // Captures the adapter's deal list state so later calls to showTabs and
        // onSaveInstanceState keep it.
        dealListState = pagerAdapter.dealListState
    }

    override fun onEditTextClick() {
        showHistoricalAndSuggestionItems()
    }

    override fun onDealSelected(purchasableConcession: Concession, deal: SimpleConcessionDeal) {
        // Opens the deal popup only if no other popup has started since the last resume.
        if (allowConcessionDialogOpens) {
            allowConcessionDialogOpens = false
            ConcessionPopupActivity.startForAdding(purchasableConcession, deal, this, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE)
        }
    }

    override fun onClick(v: View?) {
        // Retry action for the error view: deals and concessions are both loaded again.
        viewModel.loadDealsAndConcessions()
    }

    override fun onConcessionItemSelected(concession: Concession, isLoyalty: Boolean) {
        if (allowConcessionDialogOpens) {
            allowConcessionDialogOpens = false

            // Loyalty-only items are blocked for a non-loyalty selection. Whether the alert
            // completes or fails, the guard is reset, so the user can pick again without leaving
            // the screen.
            if (concession.isRestrictToLoyalty && !isLoyalty) {
                dialogManager.showAlertDialog(0, R.string.concession_loyalty_restricted_item_message, R.string.general_ok, 0)
                        .subscribe(
                                { allowConcessionDialogOpens = true },
                                { allowConcessionDialogOpens = true })
                return
            }

            // All three popup starts share request code CONCESSION_ITEM_SELECTION_REQUEST_CODE.
            ConcessionPopupActivity.startForAdding(concession, this, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown. onDestroyView has already cleared the view subscriptions.
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bus.unregister(this)
        compositeDisposable.clear()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Each tab change is tracked, then the adapter refreshes the newly selected page.
        trackConcessionTabSwitch()
        pagerAdapter.updatePage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onRevertCommit() {
        // Reverting a commit refreshes the visible page through the same path as a popup
        // finishing.
        updateCurrentPage()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so page and search callbacks only arrive while the fragment is in the
        // foreground.
        binding.viewPager.removeOnPageChangeListener(this)
        searchManager.removeAllListeners()
    }

    override fun onResume() {
        super.onResume()
        binding.viewPager.addOnPageChangeListener(this)
        searchManager.setListener(this)
        // Re-arms the popup guard, since returning from a popup resumes this fragment.
        allowConcessionDialogOpens = true
    }

    override fun onStart() {
        super.onStart()
        // The toolbar shadow is hidden while this fragment is started and restored in onStop. This
        // only happens when the host context implements IToolbarManager.
        val iToolbarManager = context
        if (iToolbarManager is IToolbarManager) {
            iToolbarManager.hideShadow()
        }
    }

    override fun onStop() {
        super.onStop()
        val iToolbarManager = context
        if (iToolbarManager is IToolbarManager) {
            iToolbarManager.showShadow()
        }
    }

    override fun onSearchClosed() {
        searchManager.hideHistoricalAndSuggestionItems()
    }

    override fun onSearchOpen() {
        showHistoricalAndSuggestionItems()
    }

    override fun onUserSearchSubmitted(userSearch: String) {
        // Applies the search, stores it as a concession history entry and shows the results
        // screen. setConcessionSearchScreens must have been called first, because the property is
        // lateinit.
        searchManager.setSearchText(userSearch)
        val historicalSearchModel = HistoricalSearchModel.buildConcession(userSearch)
        historicalSearchService.addHistoricalSearch(historicalSearchModel)
        concessionSearchScreens.showSearchResults()
    }

    @Subscribe
    fun on(event: ConcessionPopupDidFinishEvent) {
        if (!doNotUpdateDeals) {
            updateCurrentPage()
            concessionsService.onConcessionPopupDidFinishEvent(event, this, view)
            if (binding.viewPager.currentItem == 0) {
                viewModel.loadDeals()
            }
        }
    }

    @Subscribe
    fun onSearchTextChangedEvent(searchTextChangedEvent: SearchTextChangedEvent) {
        showHistoricalAndSuggestionItems()
    }

    override fun onConcessionTextViewBadgeSelected(selection: Selection) {
        // Opens the popup in edit mode for an existing selection, under the same single-launch
        // guard.
        if (allowConcessionDialogOpens) {
            allowConcessionDialogOpens = false
            ConcessionPopupActivity.startForEditing(selection, true, this, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE)
        }
    }

    override fun onSearchItemClick(searchItem: SearchItem) {
        // Same path as a typed search, but the text comes from a history or suggestion row.
        val searchText = searchItem.text.toString()
        searchManager.setSearchText(searchText)
        val historicalSearchModel = HistoricalSearchModel.buildConcession(searchText)
        historicalSearchService.addHistoricalSearch(historicalSearchModel)
        concessionSearchScreens.showSearchResults()
    }

    fun setConcessionSearchScreens(concessionSearchScreens: IConcessionSearchScreens) {
        this.concessionSearchScreens = concessionSearchScreens
    }

    fun setEmptyPickUpText() {
        setEmptyText(R.string.list_concessions_empty_no_pickup_concessions_text)
    }

    fun updateCurrentPage() {
        // The page is updated first, then the adapter is told its data changed so the pager
        // redraws it.
        pagerAdapter.updatePage(binding.viewPager.currentItem)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun restorePagerAdapterState() {
        pagerAdapterState?.let { pagerAdapter.restoreState(it, ConcessionPagerAdapter::class.java.classLoader) }
    }

    private fun setEmptyText(stringResId: Int) {
        // The view is null when the fragment is detached, and then nothing is shown.
        showEmptyView(R.layout.list_empty_generic)?.let {
            (it as TextView).setText(stringResId)
        }
    }

    private fun setUpViewPagerAdapter() {
        restorePagerAdapterState()
    }

    private fun showEmptyContainer(show: Boolean) {
        binding.emptyViewContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showEmptyView(layoutId: Int): View? {
        // Returns null without a context, so callers must handle a missing view.
        if (context == null) {
            return null
        }
        // The layout is inflated against the container for its layout params, without attaching it
        // yet. The old contents are then removed, so the container only ever holds one empty view.
        val layout = LayoutInflater.from(context).inflate(layoutId, binding.emptyViewContainer, false)
        binding.emptyViewContainer.removeAllViews()
        val viewLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        binding.emptyViewContainer.addView(layout, 0, viewLayoutParams)
        // Any empty, loading or retry view hides both the tabs and the pager.
        showTabLayout(false)
        showViewPager(false)
        showEmptyContainer(true)
        return layout
    }

    private fun showHistoricalAndSuggestionItems() {
        searchManager.showHistoricalAndSuggestionItems(concessionSearchHistorySuggestionService, historicalSearchService)
    }

    /**
     * Despite the parameter name, the id is the text shown under the loading indicator.
     */
    private fun showLoadingView(errorId: Int) {
        val view = showEmptyView(R.layout.list_empty_loading_generic)
        if (view != null) {
            val loadingText = view.findViewById<View>(R.id.list_empty_loading_generic_text) as TextView
            loadingText.setText(errorId)
        }
    }

    private fun showRetryableEmptyMessage(errorString: String?, retryClickListener: View.OnClickListener?) {
        val view = showEmptyView(R.layout.list_empty_retry)
        if (view != null) {
            val errorMsg = view.findViewById<View>(R.id.list_empty_retry_text) as TextView
            errorMsg.text = errorString
            val retryButton = view.findViewById<View>(R.id.list_empty_retry_button) as Button
            // A null listener hides the retry button, leaving only the message.
            if (retryClickListener == null) {
                retryButton.visibility = View.GONE
            } else {
                retryButton.visibility = View.VISIBLE
                retryButton.setOnClickListener(retryClickListener)
            }
        }
    }

    private fun showTabLayout(show: Boolean) {
        binding.tabLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showTabs(tabItems: ArrayList<TabItemBase<*>>) {
        // The saved deal list state goes in with the items so the deal list can restore its
        // position.
        pagerAdapter.setItems(tabItems, dealListState)
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.adapter = pagerAdapter
        // Jumps without animation to the page index the adapter reports, which may come from
        // restored state.
        binding.viewPager.setCurrentItem(pagerAdapter.currentPageIndex, false)
        binding.viewPager.setPageMarginDrawable(ColorDrawable(ThemeUtils.resolveDividerColor(context!!)))
        binding.viewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.default_space_x0_125)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Tab count decides the layout. With 0 tabs the no-concessions message shows. With 1 tab
        // the pager shows without a tab strip. With 3 tabs the strip and pager both show.
        when(binding.tabLayout.tabCount) {
            0 -> setEmptyText()
            1 -> {
                showTabLayout(false)
                showViewPager(true)
                showEmptyContainer(false)
            }
            else -> {
                showTabLayout(true)
                showViewPager(true)
                showEmptyContainer(false)
            }
        }
    }

    private fun showViewPager(show: Boolean) {
        binding.viewPager.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setEmptyText() {
        // Default empty message when no concession tabs exist, in contrast to the pickup message
        // set by setEmptyPickUpText.
        setEmptyText(R.string.list_concessions_empty_no_concessions_text)
    }
}
