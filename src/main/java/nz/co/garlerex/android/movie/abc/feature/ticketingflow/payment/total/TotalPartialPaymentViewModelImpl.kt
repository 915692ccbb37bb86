/*
 * Formats one partial payment for display and reports requests to remove it. Call configure before
 * reading partialPayment, title or amount, because they are lateinit and throw until set.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TotalPartialPaymentViewModelImpl @Inject constructor(
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val orderState: OrderState
) : TotalPartialPaymentViewModel {

    override lateinit var partialPayment: PartialPayment
    override lateinit var title: String
    override lateinit var amount: String
    override val removeEvent: Subject<TotalPartialPaymentViewModelImpl> = PublishSubject.create()

    private fun buildTitle(): String {
        // A payment with a null title shows the fixed text Unknown.
        return partialPayment.title ?: "Unknown"
    }

    override fun configure(partialPayment: PartialPayment) {
        this.partialPayment = partialPayment
        title = buildTitle()
        // The amount is converted to Long and formatted for the cinema held in orderState at
        // configure time; later cinema changes do not update it.
        amount = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, partialPayment.amountInCents.toLong())
    }

    override fun remove() {
        // Emits this instance, so one subscriber handling several rows can tell which row asked.
        // PublishSubject does not replay the event to later subscribers.
        removeEvent.onNext(this)
    }
}
