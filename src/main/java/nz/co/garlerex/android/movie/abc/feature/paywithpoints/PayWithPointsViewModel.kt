/*
 * Contract for the pay-with-points view model: the controller reads its item lists and subscribes
 * to its streams after calling init, and the remaining commands are how user actions reach it.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import io.reactivex.Observable

interface PayWithPointsViewModel {
    val orderTotalCost: Observable<String>
    val concessionsAvailableWithPoints: List<PayWithPointsConcessionItem>
    val ticketsAvailableWithPoints: List<PayWithPointsTicketItem>
    val toggleError: Observable<Throwable>
    val checkOutError: Observable<Throwable>
    val state: Observable<PayWithPointsState>
    val checkOutResult: Observable<Unit>
    val availablePointsBalance: Observable<String>
    val consumedPointsBalance: Observable<String>
    fun init()
    fun checkOut()
    fun toggleItemSelected(itemId: String, isChecked: Boolean)
    fun resetPayWithPointsSelections()
}
