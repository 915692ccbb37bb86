/*
 * Defines the tickets sign-in analytics event, whose only property is the flow, rebuilt on each
 * read.
 */
package nz.co.garlerex.android.movie.abc.analytics

class TicketsSignInAnalyticsEvent(val flow: String) : VistaAnalyticsEvent {
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow
        )

    override val name: String
        get() = "Tickets SignIn"
}
