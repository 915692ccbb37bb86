/*
 * Declares the deal operations offered to callers: a stream of current-order suggestions, loading
 * a deal's details, a detail-loading stream and a refresh of suggestions for the current order.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.util.ArrayList

import nz.co.garlerex.android.movie.abc.utils.Optional

import io.reactivex.Observable
import io.reactivex.Single

interface DealService {
    val suggestedDealsForCurrentOrder: Observable<ArrayList<SuggestedDeal>>
    fun getDetails(suggestedDeal: SuggestedDeal): Single<SimpleConcessionDeal>
    fun fetchAndMergeUpdatedDealSuggestionsForCurrentOrder(): Single<ArrayList<SuggestedDeal>>
    val detailLoadingDeals: Observable<Optional<String>>
}
