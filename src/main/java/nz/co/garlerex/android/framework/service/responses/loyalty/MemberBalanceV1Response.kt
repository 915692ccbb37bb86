/*
 * Carries a V1 member balance and converts it to the domain MemberBalance, converting each name
 * translation along the way.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import unnamed.MemberBalance

data class MemberBalanceV1Response(
    val BalanceTypeID: String?,
    val Name: String?,
    val Message: String?,
    val PointsRemaining: Double = 0.0,
    val LifetimePointsBalanceDisplay: Double = 0.0,
    val IsDefault: Boolean = false,
    val NameAlt: String?,
    val NameTranslations: List<NameTranslationV1Response>?,
    val RedemptionRate: Float?
) {
    /**
     * Arguments go by position, so the order must follow the MemberBalance constructor.
     */
    fun toDomain() =
        MemberBalance(
            BalanceTypeID,
            Name,
            Message,
            PointsRemaining,
            LifetimePointsBalanceDisplay,
            IsDefault,
            NameAlt,
            NameTranslations?.map { it.toDomain() },
            RedemptionRate
        )
}
