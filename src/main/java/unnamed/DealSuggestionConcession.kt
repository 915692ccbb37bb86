/*
 * Holds one concession line of a deal-suggestion request, possibly with nested alternates, and
 * overrides equality, hashing and text because the data-class defaults treat arrays by identity.
 */
package unnamed

import java.util.Arrays

data class DealSuggestionConcession(
        var ItemId: String? = null,
        var Quantity: Int? = null,
        var ParentSaleItemId: String? = null,
        var ChildAlternateItems: Array<DealSuggestionConcession>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DealSuggestionConcession

        if (ItemId != other.ItemId) return false
        if (Quantity != other.Quantity) return false
        if (ParentSaleItemId != other.ParentSaleItemId) return false
        // Arrays.equals compares element by element using each element's equals, so nested
        // alternates are compared recursively; two null arrays count as equal.
        if (!Arrays.equals(ChildAlternateItems, other.ChildAlternateItems)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ItemId?.hashCode() ?: 0
        // A null Quantity counts as 0, so null and 0 hash alike even though equals tells them
        // apart.
        result = 31 * result + (Quantity ?: 0)
        result = 31 * result + (ParentSaleItemId?.hashCode() ?: 0)
        result = 31 * result + (ChildAlternateItems?.contentHashCode() ?: 0)
        return result
    }

    override fun toString() = "GetDealSuggestionsConcessionEntity(ItemId=$ItemId, Quantity=$Quantity, ParentSaleItemId=$ParentSaleItemId, ChildAlternateItems=${ChildAlternateItems?.contentToString()})"
}
