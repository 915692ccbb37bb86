/*
 * Lists the features the app checks, each with the exact name matched in the fetched list.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

enum class FeatureType(val label: String) {
    GET_HELP("Connect.Mobile.GetHelp"), BOOKING_FEE_OVERRIDE("Connect.Mobile.Order.BookingFeeOverride"), SOCIAL_SIGN_ON("Connect.Loyalty.JwtAuthentication")
}
