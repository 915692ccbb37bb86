/*
 * Describes one concession deal's redemption limits and eligible concessions; it is Serializable
 * so it can be passed as a whole.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import java.io.Serializable

class SimpleConcessionDeal(
        val dealDefinitionId: String,
        val quantityAvailableForRedemption: Int,
        val dealName: String?,
        val minimumRequired: Int,
        val maxAvailable: Int,
        val eligibleDealConcession: ArrayList<ConcessionDealComponent>
) : Serializable {

    /**
     * Total cap across all redemptions: for example, maxAvailable 2 and
     * quantityAvailableForRedemption 3 give 6.
     */
    val maxQty get() = maxAvailable * quantityAvailableForRedemption

    fun getDealComponent(concessionId: String): ConcessionDealComponent? {
        // Returns the first component with a matching code, or null.
        return eligibleDealConcession.find { it.concessionCode == concessionId }
    }
}
