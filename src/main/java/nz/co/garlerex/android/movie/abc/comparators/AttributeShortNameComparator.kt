/*
 * Sorts attribute models by short name without regard to case, with missing short names placed
 * first.
 */
package nz.co.garlerex.android.movie.abc.comparators

import java.util.Comparator
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel

class AttributeShortNameComparator: Comparator<AttributeModel> {
    override fun compare(lhs: AttributeModel?, rhs: AttributeModel?): Int {
        val lhsString = lhs?.shortName
        val rhsString = rhs?.shortName

        return when {
            lhsString == null && rhsString == null -> 0
            // A null model counts as a null short name, so (null, "3D") gives -1 and (null, null)
            // gives 0.
            lhsString == null -> -1
            rhsString == null -> 1
            else -> {
                // Both sides are lowercased first, so "VIP" and "vip" compare equal, while "3D"
                // sorts before "imax".
                lhsString.lowercase().compareTo(rhsString.lowercase())
            }
        }
    }
}
