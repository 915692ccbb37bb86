package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase

import io.reactivex.Observable

interface ConcessionPagerViewModel {
    fun getLoading(): Observable<Boolean>
    fun getErrorEvent(): Observable<Throwable>
    /**
     * The emitted ArrayList type matches the parameter of ConcessionPagerAdapter.setItems.
     */
    fun getTabItems(): Observable<ArrayList<TabItemBase<*>>>
    fun loadDeals()
    fun loadDealsAndConcessions()
}
