/*
 * Carries a help request about a booking, pairing customer, alert and comment text with the
 * delivery seat and optional push-notification subscription details.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscriptionV2Response

data class GetHelpRequest(
        val bookingId: String?,
        val sessionId: String? = "",
        val customerName: String?,
        val alertCode: String?,
        val helpComment: String?,
        val languageTag: String = "",
        val pushTokenInfo: PushNotificationSubscriptionV2Response? = null,
        val seat: DeliverySeatInfoEntity
)
