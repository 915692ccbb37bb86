/*
 * Describes one loyalty balance returned by the API, with its points, names and optional
 * redemption rate.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * Translated names are held as NameTranslationV2Response entries.
 */
data class MemberBalanceV2Response(
    val balanceTypeID: String?,
    val name: String?,
    val message: String?,
    val pointsRemaining: Double = 0.0,
    val lifetimePointsBalanceDisplay: Double = 0.0,
    val isDefault: Boolean = false,
    val nameAlt: String?,
    val nameTranslations: List<NameTranslationV2Response>?,
    val redemptionRate: Float? = null
)
