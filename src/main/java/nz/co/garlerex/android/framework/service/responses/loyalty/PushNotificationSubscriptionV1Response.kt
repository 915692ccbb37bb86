/*
 * Holds a V1 push subscription and converts it to the domain model, which is built from the push
 * token only.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import unnamed.Platform
import unnamed.PushNotificationSubscription

data class PushNotificationSubscriptionV1Response(
    var PushToken: String?,
    var Platform: Platform?
) {
    fun toDomain(): PushNotificationSubscription =
        PushNotificationSubscription(PushToken)
}
