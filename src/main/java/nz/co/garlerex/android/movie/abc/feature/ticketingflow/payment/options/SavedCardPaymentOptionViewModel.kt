/*
 * Shows one saved wallet card as a payment option and turns it into a card partial payment.
 * configure must run before proceed, because both it and updateIcon read the lateinit card, and
 * reading it earlier throws. configure sets the title to the masked last four digits, the brand
 * icon and tint, and the expiry as detail. Each instance gets a random UUID identifier.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField
import com.google.inject.Inject
import com.stripe.android.view.CardInputView
import io.reactivex.Single
import java.util.UUID
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.WalletCardPartialPayment
import nz.co.garlerex.android.movie.abc.models.WalletCard
import com.stripe.android.CardUtils

class SavedCardPaymentOptionViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val colorResources: ColorResources)
    : PaymentOptionViewModel("-", identifier = UUID.randomUUID().toString(), type = PaymentOptionType.SAVED_CARD),
      ISavedCardPaymentOptionViewModel {

    companion object {
        const val MASK = "\u2022"

        /**
         * Keeps only the last four characters, so "•••• 4242" becomes "**** 4242"; a masked number
         * of four characters or fewer yields "**** " with no digits.
         */
        fun getFormattedNumber(card: WalletCard): String {
            val maskedCardNumber: String = card.getMaskedCardNumber()
            val last4Digits = if (maskedCardNumber.length > 4) maskedCardNumber.substring(maskedCardNumber.length - 4) else ""
            return StringBuilder().append("**** ").append(last4Digits).toString()
        }
    }

    /**
     * Tint for the brand icon, set by updateIcon for the view to bind to.
     */
    override val brandTintColor: ObservableField<Int> = ObservableField()
    private lateinit var walletCard: WalletCard

    override fun configure(walletCard: WalletCard) {
        this.walletCard = walletCard
        title = getFormattedNumber(walletCard)
        updateIcon(walletCard.cardType)
        // The formatted expiry may be null, which sets the detail to null.
        val expiryString: String? = walletCard.getFormattedExpiryDate(stringResources)
        paymentOptionDetail.set(expiryString)
    }

    /**
     * Emits at once on subscription with the full amount, converted to Int cents.
     */
    override fun proceed(approvedPartialPaymentMethods: Collection<PartialPayment>, amountToPayInCents: Long): Single<PartialPayment> =
            Single.create { emitter -> emitter.onSuccess(WalletCardPartialPayment(walletCard, amountToPayInCents.toInt())) }

    private fun updateIcon(brand: String?) {
        var cardBrand: String? = brand
        // Fall back to the brand derived from the card number when none is given or it has no icon
        if (cardBrand.isNullOrBlank() || !CardInputView.getBrandResources().containsKey(cardBrand)) {
            cardBrand = CardUtils.getPossibleCardType(walletCard.maskedCardNumber)
        }

        // A brand missing from the map falls back to the "Unknown" entry, and the icon stays null
        // if that entry is absent too.
        val iconResource = CardInputView.getBrandResources()[cardBrand] ?: CardInputView.getBrandResources()["Unknown"]
        paymentOptionImageResId.set(iconResource)

        // An unknown brand or a missing icon gets the accent tint; a recognised brand sets the
        // tint to 0.
        when {
            "Unknown" == cardBrand || iconResource == null -> brandTintColor.set(colorResources.getColor(R.color.accent))
            else -> brandTintColor.set(0)
        }
    }
}
