/*
 * Base for payment option view models. It holds bindable display and selection state, plus Rx
 * subjects for validity and selection. Both payment entry points throw by default, so each
 * subclass overrides only the flow it supports. select publishes the option to selectEvent
 * listeners, and validatePaymentInfo marks the info as valid without checking anything.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.models.Booking

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import androidx.databinding.ObservableField

abstract class PaymentOptionViewModel(
        override var title: String,
        override val identifier: String,
        override val type: PaymentOptionType
) : IPaymentOptionViewModel {
    override val isWebPayment = false
    override var supportsMultipleUse = false
    override val supportsPartialPayment = true
    override val paymentOptionDetail = ObservableField<String?>()
    override val paymentOptionImageResId = ObservableField<Int>()
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so validity reads false until
     * validatePaymentInfo emits true.
     */
    override val paymentInfoIsValid = BehaviorSubject.createDefault(false)
    override val optionHasSelection = ObservableBoolean(true)
    override val optionIsSelected = ObservableBoolean(false)
    override val optionIsEnabled = ObservableBoolean(true)
    /**
     * A PublishSubject reaches only current subscribers, so a select made before anyone subscribes
     * is lost.
     */
    override val selectEvent = PublishSubject.create<IPaymentOptionViewModel>()

    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> {
        throw IllegalStateException("Partial payment unsupported by this payment option")
    }

    override fun proceedWithWeb(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<Booking> {
        throw IllegalStateException("Web payemnt unsupported by this payment option")
    }

    override fun select() {
        selectEvent.onNext(this)
    }

    override fun validatePaymentInfo() {
        paymentInfoIsValid.onNext(true)
    }
}
