/*
 * Contract for deal data: a stream of suggested deals for the current order, fetching and merging
 * fresh suggestions, updating for an order, one-shot detail lookups by deal and cinema, and
 * clearing.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.util.ArrayList

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader

import io.reactivex.Single
import unnamed.DealDetailsResponse
import unnamed.Order
import io.reactivex.Observable

interface DealRepository {

    val suggestedDealsForCurrentOrder: Observable<ArrayList<SuggestedDeal>>

    fun fetchAndMergeUpdatedDealSuggestions(orderStateReader: IOrderStateReader): Single<ArrayList<SuggestedDeal>>

    fun update(order: Order, forceRefresh: Boolean)

    fun getDetails(dealId: String, cinemaId: String): Single<DealDetailsResponse>

    fun clear()
}
