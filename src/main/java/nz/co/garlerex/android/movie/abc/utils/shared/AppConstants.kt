/*
 * Holds compile-time constants for image sizing, timing thresholds and payment method names. The
 * unit of each time value, seconds, minutes or hours, is given only by its name.
 * START_MY_ORDER_HEAD_AWAY_SECONDS is a Long, while the other numbers are Int.
 */
package nz.co.garlerex.android.movie.abc.utils.shared

object AppConstants {

    const val PREFERRED_IMAGE_WIDTH = 800
    /**
     * Together with the width, this gives a 16:9 size.
     */
    const val PREFERRED_IMAGE_HEIGHT = 450
    const val JUMP_TO_BOOKING_THRESHOLD_SECONDS = 3600
    const val GET_HELP_AWAY_SECONDS = 30 * 60 * 1 /* 30 minutes */
    const val START_MY_ORDER_HEAD_AWAY_SECONDS = 3600L
    const val CHANGE_ORDER_TIME_FROM_NOW_MINS = 2
    const val MASTERPASS_PAY_METHOD = "MasterPass"
    const val MASTERPASS_KEY_PAIRING_ALLOWED = "PAIRING_ALLOWED"
    const val PAYMENT_RETURN_URL = "exampleapp://webpayment/callback"
    const val CONCESSION_ORDER_TO_COLLECTED_HOURS = 24
    const val REFUND_PAYMENT_METHOD = "MobileSalesServer"
    const val REFUND_PAYMENT_METHOD_BRAINTREE = "MobileBraintree"
    const val CLIENT_NAME = "Android"
}
