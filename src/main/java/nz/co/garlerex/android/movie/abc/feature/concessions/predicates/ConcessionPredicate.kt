package nz.co.garlerex.android.movie.abc.feature.concessions.predicates

import com.google.inject.Inject
import nz.co.garlerex.android.framework.model.Concession
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState

/**
 * Keeps the concessions that this order can get: those for pickup, and those for in-seat delivery
 * when the order itself can be delivered.
 */
class ConcessionPredicate @Inject constructor(private val orderState: IOrderState) {

    fun apply(concession: Concession): Boolean =
            concession.isAvailableForPickUp || (orderState.isOrderDeliverable && concession.isAvailableForInSeatDelivery)
}
