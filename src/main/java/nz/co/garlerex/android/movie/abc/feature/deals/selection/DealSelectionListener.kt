/*
 * Receives deal-row events: onDealClicked on each detail request, and onDealSelected once the
 * deal's concession passes the row's checks.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.framework.model.Concession

interface DealSelectionListener {
    fun onDealClicked()
    fun onDealSelected(concessionItemDetails: Concession, deal: SimpleConcessionDeal)
}
