/*
 * Defines the payment continue analytics event, with the flow and the chosen payment type.
 */
package nz.co.garlerex.android.movie.abc.analytics

class PaymentContinueAnalyticsEvent(
    val flow: String,
    val paymentType: String
) : VistaAnalyticsEvent {
    /**
     * A new map is built each time this is read.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow,
            "Payment Type" to paymentType
        )

    override val name: String
        get() = "Payment Continue"
}
