/*
 * Models one concession modifier with nullable fields, and lets modifiers be sorted by their
 * description.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Represents a concession modifier.
 */
data class ConcessionModifierEntity(
    val id: String?,
    val description: String?,
    val priceInCents: Int?,
    val quantity: Int?
) : Comparable<ConcessionModifierEntity> {

    /**
     * Compares the lowercased descriptions, so "cola" and "Cola" count as equal; a null
     * description on either side throws.
     */
    override fun compareTo(other: ConcessionModifierEntity) = description!!.lowercase().compareTo(other.description!!.lowercase())
}
