/*
 * Offers the signed-in loyalty member's stored gift card balance as a payment option. At
 * construction it shows the formatted balance as the option detail; proceed later reads the member
 * again and builds a loyalty card payment for up to that balance.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import io.reactivex.Single

class LoyaltyGiftCardPaymentOptionViewModel @Inject
constructor(private val orderState: OrderState, private val currencyDisplayFormatting: CurrencyDisplayFormatting, private val loyaltyService: LoyaltyService,
            private val stringResources: StringResources) : PaymentOptionViewModel(stringResources.getString(R.string.loyalty_card_payment_heading), ID, PaymentOptionType.LOYALTY_GIFT_CARD), ILoyaltyGiftCardPaymentOptionViewModel {

    init {
        // With no loyalty member the detail stays unset. A balance of 12.5 becomes 1250 cents,
        // formatted for the cinema held in orderState.
        loyaltyService.loyaltyMember?.let {
            val loyaltyBalanceInCents = Math.round(it.giftCardBalance * 100.0)

            val balanceMessage = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, loyaltyBalanceInCents)
            paymentOptionDetail.set(stringResources.getString(R.string.loyalty_card_payment_balance, balanceMessage))
        }
    }

    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> {
        // The payment is built when the Single is subscribed, from the member present at that
        // moment; without one the card number is null and the balance 0.
        return Single.create {
            val payment = LoyaltyCardPartialPayment()
            val loyaltyMember = loyaltyService.loyaltyMember

            payment.LoyaltyCardNumber = loyaltyMember?.cardNumber
            // Scaled by 100 and rounded to whole cents as an Int.
            payment.balanceInCents = Math.round((loyaltyMember?.giftCardBalance ?: 0.0) * 100.0).toInt()
            // A balance of 1250 against 3000 due pays 1250; against 800 due it pays 800.
            payment.amountInCents = Math.min(payment.balanceInCents, amountToPayInCents.toInt())
            payment.title = title

            it.onSuccess(payment)
        }
    }

    companion object {
        private const val ID = "loyaltyGiftCard"
    }
}
