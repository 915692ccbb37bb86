/*
 * Describes a gift-card failure as a reason plus the card number it concerns. The companion
 * factories build one exception per reason and leave message null. Being a data class, two
 * instances with the same reason, card and message compare equal.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

/**
 * The message is passed both to Exception and to the overriding property, so it stays null unless
 * a caller supplies it.
 */
data class GiftCardException(val reason: GiftCardException.Reason, val cardNumber: String, override val message: String? = null) : Exception(message) {
    enum class Reason {
        EMPTY,
        INVALID,
        ALREADY_ADDED,
        EXPIRED,
        UNKNOWN
    }

    companion object {
        fun alreadyAdded(cardNumber: String) = GiftCardException(Reason.ALREADY_ADDED, cardNumber)
        fun empty(cardNumber: String) = GiftCardException(Reason.EMPTY, cardNumber)
        fun expired(cardNumber: String) = GiftCardException(Reason.EXPIRED, cardNumber)
        fun invalid(cardNumber: String) = GiftCardException(Reason.INVALID, cardNumber)
        fun unknown(cardNumber: String) = GiftCardException(Reason.UNKNOWN, cardNumber)
    }
}
