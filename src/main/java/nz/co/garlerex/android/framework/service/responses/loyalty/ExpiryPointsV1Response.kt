package nz.co.garlerex.android.framework.service.responses.loyalty

import unnamed.ExpiryPoints
import org.joda.time.DateTime

data class ExpiryPointsV1Response(
    var PointsExpiring: Double = 0.0,
    var ExpireOn: DateTime?,
    var BalanceTypeId: Int = 0) {

    /**
     * Passes the three fields by position, so their order must match the ExpiryPoints constructor.
     */
    fun toDomain(): ExpiryPoints {
        return ExpiryPoints(
            PointsExpiring,
            ExpireOn,
            BalanceTypeId
        )
    }
}
