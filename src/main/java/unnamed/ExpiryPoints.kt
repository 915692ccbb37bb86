package unnamed

import org.joda.time.DateTime

/**
 * Loyalty points of one balance type that all expire on the same date.
 */
data class ExpiryPoints(
        val points: Double,
        val expiryDate: DateTime?,
        val balanceTypeId: Int)
