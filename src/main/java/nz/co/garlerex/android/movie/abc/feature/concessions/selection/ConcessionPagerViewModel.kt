/*
 * Exposes a loading flag, errors and tab item lists as RxJava observables, plus two load requests
 * for deals alone or for deals with concessions.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase

import io.reactivex.Observable

interface ConcessionPagerViewModel {
    val loading: Observable<Boolean>
    val errorEvent: Observable<Throwable>
    val tabItems: Observable<ArrayList<TabItemBase<*>>>
    fun loadDeals()
    fun loadDealsAndConcessions()
}
