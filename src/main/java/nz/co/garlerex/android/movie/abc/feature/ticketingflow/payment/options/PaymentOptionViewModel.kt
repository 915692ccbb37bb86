package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking

import unnamed.DIa
import unnamed.YLa
import unnamed._La
import unnamed.rg

/**
 * Defaults for every option: not a web payment, partial payment supported, enabled, not selected,
 * and info not valid until validated.
 */
abstract class PaymentOptionViewModel(
        override var title: String,
        override val identifier: String,
        override val type: PaymentOptionType
) : IPaymentOptionViewModel {
    override val isWebPayment = false
    override var supportsMultipleUse = false
    override val supportsPartialPayment = true
    override val paymentOptionDetail = rg<String>()
    override val paymentOptionImageResId = rg<Int>()
    /**
     * Starts false. The base has no info to check, so validatePaymentInfo simply sets it to true.
     */
    override val paymentInfoIsValid = YLa.c(false)
    override val optionHasSelection = ObservableBoolean(true)
    override val optionIsSelected = ObservableBoolean(false)
    override val optionIsEnabled = ObservableBoolean(true)
    override val selectEvent = _La<IPaymentOptionViewModel>()

    /**
     * Options that take part in partial payment must override this, because the base always
     * throws.
     */
    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): DIa<PartialPayment> {
        throw IllegalStateException("Partial payment unsupported by this payment option")
    }

    override fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): DIa<Booking> {
        throw IllegalStateException("Web payemnt unsupported by this payment option")
    }

    override fun select() {
        // Only emits the event and does not change optionIsSelected.
        selectEvent.onNext(this)
    }

    override fun validatePaymentInfo() {
        paymentInfoIsValid.onNext(true)
    }
}
