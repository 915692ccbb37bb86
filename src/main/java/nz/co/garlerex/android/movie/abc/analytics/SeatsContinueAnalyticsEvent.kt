/*
 * Defines the seats continue analytics event, with the flow and whether auto-assigned seats were
 * changed.
 */
package nz.co.garlerex.android.movie.abc.analytics

class SeatsContinueAnalyticsEvent(
    val flow: String,
    val autoAssignedSeatsChanged: Boolean
) : VistaAnalyticsEvent {
    /**
     * Rebuilt on each read. The flag is stored under the key "Auto Assigned Seat Changed".
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow,
            "Auto Assigned Seat Changed" to autoAssignedSeatsChanged
        )

    override val name: String
        get() = "Seats Continue"
}
