/*
 * Holds one deal group's mutable fields, with equality and hashing that treat the two array
 * properties by content. Two instances built from separately created arrays with the same elements
 * therefore compare equal and hash alike. equals and hashCode read the same six fields, which
 * keeps the rule that equal objects share a hash.
 */
package unnamed

import java.util.Arrays

data class DealGroupEntity(
    var Id: Int?,
    var DealGroupDescription: String?,
    var AcceptanceCriteria: DealDetailsResponse.AcceptanceCriteria?,
    var Components: DealDetailsResponse.Components?,
    var MatchingMovies: Array<DealGroupMovieInfo>?,
    var MatchingConcessions: Array<ConcessionTab>?
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance never equals a
        // DealGroupEntity.
        if (javaClass != other?.javaClass) return false

        other as DealGroupEntity

        if (Id != other.Id) return false
        if (DealGroupDescription != other.DealGroupDescription) return false
        if (AcceptanceCriteria != other.AcceptanceCriteria) return false
        if (Components != other.Components) return false
        if (!Arrays.equals(MatchingMovies, other.MatchingMovies)) return false
        if (!Arrays.equals(MatchingConcessions, other.MatchingConcessions)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null Id or field contributes 0; e.g. Id 5 with every other field null gives 5 times 31
        // five times, 143145755. Every field is a var, so changing one after the object is placed
        // in a HashSet or used as a map key changes this value.
        var result = Id ?: 0
        result = 31 * result + (DealGroupDescription?.hashCode() ?: 0)
        result = 31 * result + (AcceptanceCriteria?.hashCode() ?: 0)
        result = 31 * result + (Components?.hashCode() ?: 0)
        result = 31 * result + (MatchingMovies?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (MatchingConcessions?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
