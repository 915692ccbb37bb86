package nz.co.garlerex.android.movie.abc.feature.concessions

import unnamed.ConcessionOrderItem
import io.reactivex.Completable

/**
 * Maps concession order items to a selected concession.
 */
interface IConcessionOrderMappingUtility {
    /**
     * Creates a selected concession from the items passed in.
     * @param items Array of ConcessionOrderItem to be mapped
     */
    fun createSelectedConcession(items: Array<out ConcessionOrderItem>, type: String) : Completable
}
