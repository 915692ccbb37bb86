package unnamed

/**
 * A loyalty member's points of one balance type. The default balance is the one that pays for
 * orders; redemptionRate is how many points one currency unit costs, null where points cannot pay.
 */
data class MemberBalance(
        val balanceTypeId: String?,
        val name: String?,
        val message: String?,
        val pointsRemaining: Double = 0.0,
        val lifetimePointsBalanceDisplay: Double = 0.0,
        val isDefault: Boolean = false,
        val nameAlt: String?,
        val nameTranslations: List<NameTranslation>?,
        val redemptionRate: Float? = null)
