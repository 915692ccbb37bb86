/*
 * Defines the menu feedback analytics event, which has no properties.
 */
package nz.co.garlerex.android.movie.abc.analytics

class MenuFeedbackAnalyticsEvent : VistaAnalyticsEvent {

    /**
     * Each read returns a new, empty map.
     */
    override val properties: Map<String, Any>
        get() = mutableMapOf()

    override val name: String
        get() = "Menu Feedback"
}
