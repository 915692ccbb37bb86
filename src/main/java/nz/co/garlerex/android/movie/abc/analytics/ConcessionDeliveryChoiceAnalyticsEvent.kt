/*
 * Analytics event for the delivery choice on the item grid, with three properties: the flow, a
 * concession flag and the chosen delivery option.
 */
package nz.co.garlerex.android.movie.abc.analytics

class ConcessionDeliveryChoiceAnalyticsEvent(
        val flow: String,
        val hasConcession: Boolean,
        val deliveryOption: String
) : VistaAnalyticsEvent {
    override val name: String
        get() = "ItemGrid Delivery Choice"
    override val properties: Map<String, Any>
        get() = mapOf(
            Pair("Flow", flow),
            Pair("Has Concessions", hasConcession),
            Pair("Delivery Option", deliveryOption)
        )
}
