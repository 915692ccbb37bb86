/*
 * Analytics event for submitted feedback; each read of properties returns a new, empty map.
 */
package nz.co.garlerex.android.movie.abc.analytics

import java.util.LinkedHashMap

class FeedbackSubmittedAnalyticsEvent : VistaAnalyticsEvent {
    override val name: String
        get() = "Feedback Submitted"
    override val properties: Map<String, Any>
        get() = LinkedHashMap<String, Any>()
}
