/*
 * Describes a movie by its identifying strings plus an array of sessions. equals and hashCode
 * compare that array element by element, so they rely on DealGroupSessionInfo's data-class
 * equality. toString likewise prints the array's contents instead of its identity.
 */
package unnamed

import java.util.Arrays

data class DealGroupMovieInfo(
    val Id: String?,
    val Name: String?,
    val HoCode: String?,
    val Hopk: String?,
    val Sessions: Array<DealGroupSessionInfo>?
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DealGroupMovieInfo

        if (Id != other.Id) return false
        if (Name != other.Name) return false
        if (HoCode != other.HoCode) return false
        if (Hopk != other.Hopk) return false
        // Arrays.equals treats two null arrays as equal, but a null array and an empty one as
        // unequal.
        if (!Arrays.equals(Sessions, other.Sessions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Id?.hashCode() ?: 0
        result = 31 * result + (Name?.hashCode() ?: 0)
        result = 31 * result + (HoCode?.hashCode() ?: 0)
        result = 31 * result + (Hopk?.hashCode() ?: 0)
        result = 31 * result + (Sessions?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    /**
     * Arrays.toString prints "null" when Sessions is null.
     */
    override fun toString(): String =
        "DealGroupDealMovieInfoEntity(Id=$Id, Name=$Name, HoCode=$HoCode, Hopk=$Hopk, Sessions=${Arrays.toString(Sessions)})"
}
