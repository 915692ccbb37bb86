package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.util.ArrayList

import nz.co.garlerex.android.movie.abc.utils.Optional

import io.reactivex.Observable
import io.reactivex.Single

interface DealService {
    /**
     * Stream of the deals suggested for the current order.
     */
    fun getSuggestedDealsForCurrentOrder(): Observable<ArrayList<SuggestedDeal>>
    fun getDetails(suggestedDeal: SuggestedDeal): Single<SimpleConcessionDeal>
    fun fetchAndMergeUpdatedDealSuggestionsForCurrentOrder(): Single<ArrayList<SuggestedDeal>>
    fun getDetailLoadingDeals(): Observable<Optional<String>>
}
