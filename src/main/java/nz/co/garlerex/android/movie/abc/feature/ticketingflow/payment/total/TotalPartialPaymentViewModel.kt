/*
 * Describes a view model for one partial payment row: configure fills title and amount, and remove
 * emits the row on removeEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

import io.reactivex.Observable

interface TotalPartialPaymentViewModel {
    val partialPayment: PartialPayment
    val title: String
    val amount: String
    val removeEvent: Observable<TotalPartialPaymentViewModelImpl>

    fun configure(partialPayment: PartialPayment)
    fun remove()
}
