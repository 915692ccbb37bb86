package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.util.ArrayList

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader

import unnamed.DIa
import unnamed.HQa
import unnamed.aQa
import unnamed.yIa

interface DealRepository {

    val suggestedDealsForCurrentOrder: yIa<ArrayList<SuggestedDeal>>

    fun fetchAndMergeUpdatedDealSuggestions(orderStateReader: IOrderStateReader): DIa<ArrayList<SuggestedDeal>>

    fun update(order: aQa, forceRefresh: Boolean)

    fun getDetails(dealId: String, cinemaId: String): DIa<HQa>

    fun clear()
}
