/*
 * Defines the session select analytics event, with the flow and how many days ahead the session
 * was booked.
 */
package nz.co.garlerex.android.movie.abc.analytics

class SessionSelectAnalyticsEvent(
    val flow: String,
    val bookedDaysAdvance: Int
) : VistaAnalyticsEvent {
    /**
     * Rebuilt on each read. The day count is passed through unchanged as an Int.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow,
            "Booked Days Advance" to bookedDaysAdvance
        )

    override val name: String
        get() = "Session Select"
}
