package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking
import unnamed.DIa
import unnamed.rg
import unnamed.yIa

interface IPaymentOptionViewModel {
    val optionHasSelection: ObservableBoolean
    val optionIsEnabled: ObservableBoolean
    val optionIsSelected: ObservableBoolean
    val paymentInfoIsValid: yIa<Boolean>

    val paymentOptionDetail: rg<String?>
    val paymentOptionImageResId: rg<Int>

    val selectEvent: yIa<IPaymentOptionViewModel>

    val isWebPayment: Boolean

    val supportsMultipleUse: Boolean
    val supportsPartialPayment: Boolean

    val type: PaymentOptionType
    val identifier: String
    var title: String

    /**
     * approvedPartialPaymentMethods lists payments already accepted. The gift card and loyalty
     * options cap the result at amountToPayInCents.
     */
    fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): DIa<PartialPayment>

    /**
     * Web flow variant, which yields a Booking rather than a partial payment.
     */
    fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): DIa<Booking>

    fun select()

    fun validatePaymentInfo()
}
