/*
 * Holds observable state for one deal row that layouts can bind to: text and image fields plus
 * three flags, filled by bind from a SuggestedDeal and a DealSelectionListener.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal

import androidx.databinding.ObservableField

interface DealListItemViewModel {

    val details: ObservableField<String>

    val title: ObservableField<String>

    val imageUrl: ObservableField<String>

    val hasSelections: ObservableBoolean

    val loading: ObservableBoolean

    fun requestDetail();

    val isAvailable: ObservableBoolean

    fun bind(deal: SuggestedDeal, dealSelectionListener: DealSelectionListener)
}
