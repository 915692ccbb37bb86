/*
 * Lets the user type or scan a gift card number and an optional PIN, and turns them into a gift
 * card partial payment. Changes to either field re-run validatePaymentInfo, which publishes
 * readiness on paymentInfoIsValid. proceed then rejects a card already among the approved
 * payments, looks up its balance through GiftCardService, builds a payment capped at the amount
 * due, and clears the fields on success.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import androidx.databinding.ObservableField

class GiftCardPaymentOptionViewModel @Inject
constructor(settings: PaymentSettings, resources: StringResources, private val navigationController: INavigationController, private val giftCardService: GiftCardService) :
        PaymentOptionViewModel(resources.getString(R.string.payment_gift_card_heading), ID, PaymentOptionType.GIFT_CARD), IGiftCardPaymentOptionViewModel {

    // Read once from settings at construction; when false, the PIN is neither required for
    // validity nor copied into the payment.
    override var pinRequired = settings.isGiftCardPinVisible
    override var supportsMultipleUse = settings.isMultipleGiftCardPaymentsAllowed

    override val cardNumber: ObservableField<String> = ObservableField("")
    override val pin: ObservableField<String> = ObservableField()

    init {
        // Each edit to either field recomputes validity, so paymentInfoIsValid follows the form as
        // the user types.
        cardNumber.toRx().subscribe { validatePaymentInfo() }
        pin.toRx().subscribe { validatePaymentInfo() }
    }

    private fun createPartialPayment(cardNumber: String, amountInCents: Long = 0): PartialPayment {
        var payment = GiftCardPartialPayment()

        // Only numbers longer than four characters get a masked suffix; for a number ending 1234
        // the title becomes the heading plus " (**** 1234)", while a four-character number leaves
        // the bare heading.
        val lastFour = if (cardNumber.length > 4) cardNumber.substring(cardNumber.length - 4) else null

        payment.apply {
            this.amountInCents = amountInCents.toInt()
            GiftCardNumber = cardNumber
            GiftCardPIN = if (pinRequired) pin.get() else null
            title = buildString {
                append(this@GiftCardPaymentOptionViewModel.title)
                if (lastFour != null) {
                    append(" (**** $lastFour)")
                }
            }
        }

        return payment
    }

    override fun clear() {
        cardNumber.set("")
        pin.set("")
    }

    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> {
        // A null card number fails at once with an unknown error; otherwise surrounding whitespace
        // is dropped before the duplicate match and the balance lookup.
        val trimmedCardNumber = cardNumber.get()?.let{ it.trim() } ?: return Single.error(GiftCardException.unknown("null"))

        // Fails when the same gift card has already been added as a payment
        return Completable.create {
            val duplicateGiftCard = approvedPartialPaymentMethods.find { it is GiftCardPartialPayment && it.GiftCardNumber == trimmedCardNumber }

            if (duplicateGiftCard == null) {
                it.onComplete()
            } else {
                it.onError(GiftCardException.alreadyAdded(trimmedCardNumber))
            }
        }
                .andThen(giftCardService.getBalance(trimmedCardNumber)
                        .onErrorResumeNext {
                            // Gift card errors from the service pass through unchanged; any other
                            // failure becomes an unknown error for this card number.
                            Single.error(if (it is GiftCardException) it else GiftCardException.unknown(trimmedCardNumber))
                        }
                        .map {
                            // The payment takes the smaller value: a balance of 2500 against 4000
                            // due gives 2500, and a balance of 6000 gives 4000.
                            createPartialPayment(trimmedCardNumber, Math.min(it.balanceInCents, amountToPayInCents))
                        })
                .doOnSuccess {
                    clear()
                }
    }

    override fun scan() {
        // The empty first handler drops scanner errors; a scanned result replaces the card number,
        // with null becoming an empty string.
        navigationController.showBarcodeScanner().subscribeBy({}, { cardNumber.set(it ?: "") })
    }

    override fun validatePaymentInfo() {
        // Whitespace-only input counts as present here, since trimming happens only in proceed.
        val hasCardNumber = !cardNumber.get().isNullOrEmpty()
        val hasPin = !pinRequired || !pin.get().isNullOrEmpty()

        paymentInfoIsValid.onNext(hasCardNumber && hasPin)
    }

    companion object {
        private const val ID = "giftCard"
    }
}
