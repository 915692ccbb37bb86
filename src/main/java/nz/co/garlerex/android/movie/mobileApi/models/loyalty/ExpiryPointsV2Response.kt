package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime

/**
 * Points of the balance balanceTypeId that all expire together on expireOn.
 */
data class ExpiryPointsV2Response(
        val pointsExpiring: Double,    //  Number of points the user has expiring
        val expireOn: DateTime,             //  The date the current amount of points will expire
        val balanceTypeId: Int         //  The id of the balance associated with the expiring points
)
