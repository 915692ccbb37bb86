/*
 * Common contract for payment option view models: bindable selection and enabled state, a validity
 * stream, display detail and image, select events and capability flags. An option finishes through
 * proceed, which yields a PartialPayment, or proceedWithWeb, which yields a Booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking
import io.reactivex.Single
import androidx.databinding.ObservableField
import io.reactivex.Observable

interface IPaymentOptionViewModel {
    val optionHasSelection: ObservableBoolean
    val optionIsEnabled: ObservableBoolean
    val optionIsSelected: ObservableBoolean
    val paymentInfoIsValid: Observable<Boolean>

    val paymentOptionDetail: ObservableField<String?>
    val paymentOptionImageResId: ObservableField<Int>

    val selectEvent: Observable<IPaymentOptionViewModel>

    val isWebPayment: Boolean

    val supportsMultipleUse: Boolean
    val supportsPartialPayment: Boolean

    val type: PaymentOptionType
    val identifier: String
    var title: String

    /**
     * approvedPartialPaymentMethods holds payments already accepted, so an option can reject
     * duplicates or cap its amount at amountToPayInCents, as the gift card option does.
     */
    fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment>

    fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<Booking>

    fun select()

    fun validatePaymentInfo()
}
