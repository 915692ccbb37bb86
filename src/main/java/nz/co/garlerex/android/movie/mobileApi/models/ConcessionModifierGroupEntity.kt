/*
 * Models a named group of concession modifiers with free, minimum and maximum quantities, and lets
 * groups be sorted by description.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Represents a concession modifier group.
 */
data class ConcessionModifierGroupEntity(
    val id: String?,
    val description: String?,
    val freeQuantity: Int?,
    val maximumQuantity: Int?,
    val minimumQuantity: Int?,
    val modifiers: List<ConcessionModifierEntity>?
) : Comparable<ConcessionModifierGroupEntity> {

    /**
     * Unlike the modifier ordering, this comparison is case-sensitive, so "Zest" sorts before
     * "apple"; a null description on either side throws.
     */
    override fun compareTo(other: ConcessionModifierGroupEntity) = description!!.compareTo(other.description!!)
}
