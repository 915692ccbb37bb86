/*
 * Offers the member's loyalty points as a partial payment. At construction it shows the default
 * balance, converted to currency, as the option detail; proceed then emits a payment that spends
 * that balance, capped at the amount still owed. The balance and redemption rate are read again
 * from the service's current loyalty member on each call, so they follow whatever member is held
 * at that moment. With no default balance the detail stays unset and every amount is zero.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils

import io.reactivex.Single

class LoyaltyPaymentOptionViewModel @Inject constructor(
        private val orderState: OrderState,
        private val currencyDisplayFormatting: CurrencyDisplayFormatting,
        private val loyaltyService: LoyaltyService,
        private val loyaltySettings: LoyaltySettings,
        private val stringResources: StringResources
) : PaymentOptionViewModel(
        title = stringResources.getString(R.string.loyalty_point_payment_heading),
        identifier = "loyalty",
        type = PaymentOptionType.LOYALTY_POINTS), ILoyaltyPaymentOptionViewModel {

    init {
        val defaultMemberBalance = MemberBalanceUtils
                .getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)

        defaultMemberBalance?.let { balance ->
            loyaltySettings.getFormattedPoints(balance.pointsRemaining)
            val formattedAvailableBalance = currencyDisplayFormatting
                    .formatCurrency(orderState.getCinemaId().value, getAvailableBalanceInCents())
            paymentOptionDetail.set(stringResources.getString(R.string.loyalty_card_payment_balance, formattedAvailableBalance))
        }
    }

    /**
     * Converts points to cents as points times rate times 100, rounded; for example, 250 points at
     * rate 0.02 gives 500 cents. A rate of zero or less, including a missing balance, returns 0.
     */
    private fun getAvailableBalanceInCents(): Long {
        if (getRedemptionRate() <= 0) {
            return 0
        }

        return Math.round(getAvailableBalanceInPoints() * getRedemptionRate() * 100)
    }

    /**
     * Gives 0.0 when there is no member, no balance list or no default balance.
     */
    private fun getAvailableBalanceInPoints(): Double {
        val defaultMemberBalance = MemberBalanceUtils
                .getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)

        return defaultMemberBalance?.pointsRemaining ?: 0.0
    }

    /**
     * A missing member, balance or rate all give 0.0, which makes getAvailableBalanceInCents
     * return 0.
     */
    private fun getRedemptionRate(): Double {
        val defaultMemberBalance = MemberBalanceUtils
                .getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)

        return defaultMemberBalance?.redemptionRate?.toDouble() ?: 0.0
    }

    /**
     * The approved methods are not read. The payment is built and emitted when the Single is
     * subscribed.
     */
    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> = Single.create { emitter ->
        val payment = LoyaltyPointsPartialPayment()

        val loyaltyMember = loyaltyService.loyaltyMember

        val loyaltyCardNumber = loyaltyMember?.cardNumber

        // identify the member by card number when there is one, otherwise by member id
        if (loyaltyCardNumber.isNullOrEmpty()) {
            // Reached when the card number is null or empty, so only one of the two identifiers is
            // set on the payment.
            payment.MemberId = loyaltyMember?.memberId
        } else {
            payment.LoyaltyCardNumber = loyaltyMember?.cardNumber
        }

        payment.title = title
        payment.setLoyaltyPointsAmount(getAvailableBalanceInPoints())
        payment.setLoyaltyPointsAmountInCents(getAvailableBalanceInCents())

        // cap of amount to pay
        val amountToPay = Math.min(payment.getLoyaltyPointsAmountInCents(), amountToPayInCents).toInt()
        // For example, 500 cents of points against 1200 owed gives 500, and against 300 owed gives
        // 300, while the points amount fields still hold the full balance.
        payment.amountInCents = amountToPay
        emitter.onSuccess(payment)
    }
}
