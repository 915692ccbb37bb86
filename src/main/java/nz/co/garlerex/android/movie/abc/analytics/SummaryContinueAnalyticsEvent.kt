/*
 * Defines the summary continue analytics event, with the flow and whether the order includes
 * concessions.
 */
package nz.co.garlerex.android.movie.abc.analytics

class SummaryContinueAnalyticsEvent(
    val flow: String,
    val hasConcession: Boolean
) : VistaAnalyticsEvent {
    /**
     * The hasConcession value is reported under the plural key "Has Concessions".
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow,
            "Has Concessions" to hasConcession
        )

    override val name: String
        get() = "Summary Continue"
}
