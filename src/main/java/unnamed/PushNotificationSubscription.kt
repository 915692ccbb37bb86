package unnamed

/**
 * The push registration a loyalty member's device gave, by its token. An empty token means the
 * member receives no push messages.
 */
data class PushNotificationSubscription(var pushToken: String?)
