/*
 * Holds one concession line of a deal suggestion request, which may carry nested alternate items,
 * and converts it to the API model DealSuggestionConcession. Conversion recurses through
 * childAlternateItems. equals and hashCode are overridden to compare those arrays by content
 * rather than by reference.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealSuggestionConcession

data class GetDealSuggestionsConcession(
        var itemId: String? = null,
        var quantity: Int? = null,
        var parentSaleItemId: String? = null,
        var childAlternateItems: Array<GetDealSuggestionsConcession>? = null
) {
    fun toApiModel(): DealSuggestionConcession {
        // A null child array becomes an empty array in the API model, never null.
        val alternateItems = mutableListOf<DealSuggestionConcession>()
        this.childAlternateItems?.forEach {
            alternateItems.add(it.toApiModel())
        }

        return DealSuggestionConcession(
                this.itemId,
                this.quantity,
                this.parentSaleItemId,
                alternateItems.toTypedArray()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as GetDealSuggestionsConcession

        if (itemId != other.itemId) return false
        if (quantity != other.quantity) return false
        if (parentSaleItemId != other.parentSaleItemId) return false
        if (!(childAlternateItems contentEquals other.childAlternateItems)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        // The quantity itself is the hash term; for example, with itemId null and quantity 3 the
        // result is 31*0+3 = 3 before the remaining steps.
        result = 31 * result + (quantity ?: 0)
        result = 31 * result + (parentSaleItemId?.hashCode() ?: 0)
        result = 31 * result + (childAlternateItems?.contentHashCode() ?: 0)
        return result
    }
}
