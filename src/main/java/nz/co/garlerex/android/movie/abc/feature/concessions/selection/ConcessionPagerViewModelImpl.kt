/*
 * Builds the tab list for a concessions pager and publishes it to observers through Rx subjects.
 * The list holds an optional deal tab at index 0, followed by the concession tabs for the selected
 * cinema. One shared mutable cache is filled by chained Completables in a set order: suggested
 * deals, then concession tabs, then "for you" items, which go into the deal tab or create one.
 * loadDealsAndConcessions rebuilds everything and drives the loading flag, while loadDeals
 * refreshes only the deal tab and does nothing while a full load is running. All subscriptions sit
 * in one CompositeDisposable, which is cleared on a full reload and when the view model is
 * cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealTabItem
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.asRx
import androidx.lifecycle.ViewModel
import timber.log.Timber

class ConcessionPagerViewModelImpl @Inject constructor(
        private val orderState: IOrderStateReader,
        private val concessionsService: IConcessionsService,
        private val stringResources: StringResources,
        private val dealService: DealService,
        private val errorPresenter: IErrorPresenter,
        private val forYouConcessionsService: ForYouConcessionsService
) : ViewModel(), ConcessionPagerViewModel {
    /**
     * Mutated by every loader. When a deal tab exists it sits at index 0. This same list instance
     * is what tabItems emits, so later changes to the cache also show up in an already emitted
     * value.
     */
    private val tabItemsCache = ArrayList<TabItemBase<*>>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override val tabItems = BehaviorSubject.create<ArrayList<TabItemBase<*>>>()!!
    override val errorEvent = PublishSubject.create<Throwable>()!!
    /**
     * Starts false. Only loadDealsAndConcessions sets it true, and both outcomes of either load
     * reset it to false.
     */
    override val loading = BehaviorSubject.createDefault(false)!!

    fun getDealsTab(): DealTabItem {
        val tab = DealTabItem()
        tab.title = stringResources.getString(R.string.for_you_concessions_tab_title)
        return tab
    }


    /**
     * Appends after any deal tab already at index 0, so it must run after loadSuggestedDeals has
     * settled index 0.
     */
    private fun loadConcessionTab(): Completable {
        return asRx {
            concessionsService.getConcessionTabsForCinema(orderState.selectedCinemaId, true)
        }
        .flatMapCompletable {
            val tabItems = concessionsService.buildTabItems(it)
            tabItemsCache.addAll(tabItems)
            Completable.complete()
        }
    }

    /**
     * Deferred so the concession items are collected at subscription time, after loadConcessionTab
     * has filled the cache. Service errors are logged and turned into an empty list, so this step
     * never fails the chain. An empty result leaves the cache as it is.
     */
    private fun loadForYouConcessions(): Completable {
        return Completable.defer {
            val allItems = ArrayList(tabItemsCache.filterIsInstance<ConcessionTabItem>().flatMap { it.items })
            allItems.let {
                forYouConcessionsService
                        .getForYouConcessions(orderState.selectedCinemaId, it)
                        .doOnSuccess { forYouConcessions ->
                            if (!forYouConcessions.isEmpty()) {
                                // Reuses a deal tab already at index 0; otherwise inserts a new
                                // one there.
                                if (tabItemsCache.isEmpty() || tabItemsCache[0] !is DealTabItem) {
                                    tabItemsCache.add(0, getDealsTab())
                                }
                                (tabItemsCache[0] as DealTabItem).forYouConcessionItems = forYouConcessions
                            }
                        }
                        .onErrorReturn {
                            Timber.e(it)
                            listOf()
                        }.toCompletable()
            }
        }
    }

    private fun loadSuggestedDeals(): Completable {
        return Completable.defer {
            // With no ticketing session, or when food is ordered for an existing booking, no deals
            // are fetched and any deal tab left from an earlier load is removed.
            if (orderState.ticketingSessionId.isEmpty() || orderState.isFoodAndDrinkFromExistingBooking) {
                if (!tabItemsCache.isEmpty() && tabItemsCache[0] is DealTabItem) {
                    tabItemsCache.removeAt(0)
                }
                Completable.complete()
            } else {
                dealService.fetchAndMergeUpdatedDealSuggestionsForCurrentOrder()
                        .flatMapCompletable {
                            // An empty result keeps whatever deal tab is already at index 0; a
                            // non-empty one replaces it.
                            if (!it.isEmpty()) {
                                val tabItem = getDealsTab()
                                tabItem.items = it
                                if (!tabItemsCache.isEmpty() && tabItemsCache[0] is DealTabItem) {
                                    tabItemsCache.removeAt(0)
                                }
                                tabItemsCache.add(0, tabItem)
                            }
                            Completable.complete()
                        }
            }
        }
    }

    private fun rebuildDisplayItemsFromDataProvider(): Completable {
        // Runs eagerly when the chain is built, not when it is subscribed.
        tabItemsCache.clear()
        // Deal errors are shown, using the generic network message when the error message is null
        // or empty, and then swallowed so the concession tabs still load. Errors from
        // loadConcessionTab still fail the chain.
        return loadSuggestedDeals()
                .onErrorComplete { error ->
                    errorPresenter.showError(error.message?.takeIf { it.isNotEmpty() } ?: stringResources.getString(R.string.message_generic_network_error))
                    true
                }
                .andThen(loadConcessionTab())
                .andThen(loadForYouConcessions())
    }


    override fun loadDeals() {
        // Skips the call while a full reload is running; this call never sets the flag itself.
        if(loading.value == true) return

        loadSuggestedDeals()
        .andThen(loadForYouConcessions())
        .subscribeBy(
                onError = {
                    loading.onNext(false)
                    errorEvent.onNext(it)
                    errorPresenter.showError(it.message?.takeIf { it.isNotEmpty() } ?: stringResources.getString(R.string.message_generic_network_error))
                },
                onComplete = {
                    loading.onNext(false)
                    tabItems.onNext(tabItemsCache)
                }
        )
        .addTo(disposables)
    }

    override fun loadDealsAndConcessions() {
        // Disposes any load still running, so an older subscription cannot emit over the rebuilt
        // cache.
        disposables.clear()
        loading.onNext(true)

        rebuildDisplayItemsFromDataProvider()
            .subscribeBy(
                    onError = {
                        loading.onNext(false)
                        errorEvent.onNext(it)
                        errorPresenter.showError(it.message)
                    },
                    onComplete = {
                        loading.onNext(false)
                        tabItems.onNext(tabItemsCache)
                    }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Stops pending loads so no subject receives values after the view model is cleared.
        disposables.clear()
    }
}
