package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import unnamed.yIa

interface PayWithPointsViewModel {
    val orderTotalCost: yIa<String>
    /**
     * Read once when the controller initializes, so items added later get no item view controller.
     */
    val concessionsAvailableWithPoints: List<PayWithPointsConcessionItem>
    val ticketsAvailableWithPoints: List<PayWithPointsTicketItem>
    val toggleError: yIa<Throwable>
    val checkOutError: yIa<Throwable>
    val state: yIa<PayWithPointsState>
    val checkOutResult: yIa<Unit>
    val availablePointsBalance: yIa<String>
    val consumedPointsBalance: yIa<String>
    fun init()
    fun checkOut()
    fun toggleItemSelected(itemId: String, isChecked: Boolean)
    fun resetPayWithPointsSelections()
}
