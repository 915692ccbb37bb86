/*
 * A tab item typed to SuggestedDeal that also carries a list of ForYouConcessionItem entries,
 * which is empty until assigned.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase
import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem

class DealTabItem : TabItemBase<SuggestedDeal>() {
    var forYouConcessionItems: List<ForYouConcessionItem> = emptyList()
}
