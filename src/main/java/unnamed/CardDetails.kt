package unnamed

import java.util.Calendar

/**
 * A payment card as the member typed or scanned it: number, expiry month and year, and CVC. The
 * brand and the validity checks are worked out from those. A month or year of 0 means unknown.
 */
class CardDetails(val number: String?, val expMonth: Int?, val expYear: Int?, val cvc: String?) {

    /** Tokens naming where this card was entered, for logging. */
    val loggingTokens: MutableList<String> = mutableListOf()

    val expiryMonth: Int?
        get() = expMonth

    val expiryYear: Int?
        get() = expYear

    /** "Visa", "MasterCard", "American Express", "Discover", "JCB", "Diners Club" or "Unknown". */
    val brand: String
        get() {
            val digits = number?.filter { it.isDigit() } ?: ""
            fun prefix(length: Int) = if (digits.length >= length) digits.substring(0, length).toInt() else -1
            return when {
                digits.startsWith("4") -> "Visa"
                prefix(2) in 51..55 || prefix(4) in 2221..2720 -> "MasterCard"
                prefix(2) == 34 || prefix(2) == 37 -> "American Express"
                prefix(4) == 6011 || prefix(2) == 65 || prefix(3) in 644..649 -> "Discover"
                prefix(2) == 35 -> "JCB"
                prefix(3) in 300..305 || prefix(2) == 36 || prefix(2) == 38 -> "Diners Club"
                else -> "Unknown"
            }
        }

    /** True for 12 to 19 digits that pass the Luhn check. */
    val isNumberValid: Boolean
        get() {
            val digits = number?.filter { it.isDigit() } ?: return false
            if (digits.length !in 12..19 || digits.length != number.filter { !it.isWhitespace() }.length) {
                return false
            }
            var sum = 0
            digits.reversed().forEachIndexed { index, c ->
                var d = c - '0'
                if (index % 2 == 1) {
                    d *= 2
                    if (d > 9) d -= 9
                }
                sum += d
            }
            return sum % 10 == 0
        }

    /** True for a month of 1 to 12 in a year (two or four digits) that has not yet ended. */
    val isExpiryValid: Boolean
        get() {
            val month = expMonth ?: return false
            var year = expYear ?: return false
            if (month !in 1..12 || year <= 0) {
                return false
            }
            if (year < 100) {
                year += 2000
            }
            val now = Calendar.getInstance()
            val thisYear = now.get(Calendar.YEAR)
            return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
        }

    fun withLoggingToken(token: String): CardDetails {
        loggingTokens.add(token)
        return this
    }
}
