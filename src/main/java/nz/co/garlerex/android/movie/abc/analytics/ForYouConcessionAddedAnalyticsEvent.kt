/*
 * Defines the analytics event for adding a For You concession item, with the flow and whether the
 * item has modifiers.
 */
package nz.co.garlerex.android.movie.abc.analytics

class ForYouConcessionAddedAnalyticsEvent(
    val hasModifiers: Boolean,
    val flow: String
) : VistaAnalyticsEvent {
    override val name = "For You Concession Item Add"
    /**
     * The map is built once, when the object is constructed.
     */
    override val properties: Map<String, Any> = mapOf(
        "Flow" to flow,
        "Has Modifiers" to hasModifiers
    )
}
