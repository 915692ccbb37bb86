/*
 * Carries a push token and its platform for a push notification subscription; either may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class PushNotificationSubscriptionV2Response(
    val pushToken: String?,
    val platform: String?
)
