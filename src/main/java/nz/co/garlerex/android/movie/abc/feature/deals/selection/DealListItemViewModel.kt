package nz.co.garlerex.android.movie.abc.feature.deals.selection

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal

import unnamed.ObservableValue

interface DealListItemViewModel {

    val details: ObservableValue<String>

    val title: ObservableValue<String>

    val imageUrl: ObservableValue<String>

    val hasSelections: ObservableBoolean

    val loading: ObservableBoolean

    fun requestDetail();

    /**
     * Returned as an observable so bound views follow availability changes instead of reading it
     * once.
     */
    val isAvailable: ObservableBoolean

    fun bind(deal: SuggestedDeal, dealSelectionListener: DealSelectionListener)
}
