package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

/**
 * Allows for filtering of [PartialPayment]s by the same [Class] type
 */
internal class SameMethodClassPredicate(private val newMethod: PartialPayment) : (PartialPayment) -> Boolean {
    override fun invoke(partialPayment: PartialPayment): Boolean {
        // Exact runtime class match, so subclasses don't match their parent and field values are
        // ignored.
        return newMethod.javaClass == partialPayment.javaClass
    }
}
