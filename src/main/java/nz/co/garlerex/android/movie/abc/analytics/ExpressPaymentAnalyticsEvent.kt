/*
 * Analytics event for express payment at the summary step, with the flow, a concession flag and
 * the payment type; the flag is logged as text.
 */
package nz.co.garlerex.android.movie.abc.analytics

class ExpressPaymentAnalyticsEvent(
        val flow: String,
        val hasConcession: Boolean,
        val paymentType: String
) : VistaAnalyticsEvent {
    override val name: String
        get() = "Summary ExpressPay"
    override val properties: Map<String, Any>
        get() = mapOf(
            Pair("Flow", flow),
            Pair("Has Concessions", hasConcession),
            Pair("Express Payment Type", paymentType)
        )
}
