/*
 * Defines the pay-with-points analytics event. It reports how many concessions and tickets were
 * eligible and how many were selected, along with the available points balance and the total
 * points spent.
 */
package nz.co.garlerex.android.movie.abc.analytics

class PayWithPointsAnalyticsEvent(
    val flow: String,
    val eligibleConcessionCount: Int,
    val selectedConcessionCount: Int,
    val eligibleTicketCount: Int,
    val selectedTicketCount: Int,
    val availablePointsBalance: Double,
    val totalPointsSpend: Double) : VistaAnalyticsEvent {

    override val name: String = "Pay With Points"
    /**
     * The map is rebuilt on every read from the constructor values. Counts stay Int and points
     * stay Double, so a balance of 500 is reported as 500.0.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "Flow" to flow,
            "Eligible Concession Count" to eligibleConcessionCount,
            "Selected Concession Count" to selectedConcessionCount,
            "Eligible Ticket Count" to eligibleTicketCount,
            "Selected Ticket Count" to selectedTicketCount,
            "Available Points Balance" to availablePointsBalance,
            "Total Points Spend" to totalPointsSpend
        )
}
