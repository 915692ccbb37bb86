/*
 * Analytics event for continuing from the item grid, with the flow and a concession flag that is
 * logged as a text value.
 */
package nz.co.garlerex.android.movie.abc.analytics

class ConcessionContinueAnalyticsEvent(
        val flow: String,
        val hasConcession: Boolean
) : VistaAnalyticsEvent {
    override val name: String
        get() = "ItemGrid Continue"
    override val properties: Map<String, Any>
        get() = mapOf(
            Pair("Flow", flow),
            Pair("Has Concessions", hasConcession)
        )
}
