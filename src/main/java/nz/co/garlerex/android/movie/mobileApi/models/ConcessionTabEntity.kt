package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Represents a concession tab.
 */
data class ConcessionTabEntity(
    val id: Int,
    val name: String,
    val concessionItems: List<ConcessionItemEntity>?
)
