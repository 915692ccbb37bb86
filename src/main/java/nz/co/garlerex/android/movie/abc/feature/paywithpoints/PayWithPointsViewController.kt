/*
 * Controller contract for the pay-with-points screen: observable text for available, order and
 * remaining points, wiring to a view model and view, and handlers for back, checkout and item
 * clicks.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable

interface PayWithPointsViewController : VistaCleanable {

    val availablePoints: ObservableField<String>
    val orderTotalCost: ObservableField<String>
    val remainingPoints: ObservableField<String>

    fun setViewModel(viewModel: PayWithPointsViewModel)
    fun initialize(payWithPointsView: PayWithPointsView)
    fun onBackPressed()
    fun onCheckoutClicked()
    fun onItemClick(itemId: String, itemIsSelected: Boolean)

}
