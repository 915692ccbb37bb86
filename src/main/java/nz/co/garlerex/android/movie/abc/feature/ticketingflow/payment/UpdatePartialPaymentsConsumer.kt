package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModelImpl
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref.LongRef

internal class UpdatePartialPaymentsConsumer<T>(private val partialPayment: PartialPayment, private val viewModel: PaymentOptionsListViewModelImpl, private val remaining: LongRef) : Consumer<TotalPartialPaymentViewModelImpl> {
    override fun accept(newTotal: TotalPartialPaymentViewModelImpl) {
        // Removal uses the partial payment this consumer was created with, so each emission removes
        // that payment.
        viewModel.removePartialPayment(partialPayment)
    }
}
