package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.models.Booking
import org.jdeferred.FailCallback
import unnamed.EIa

/**
 * [FailCallback] implementation for handling a failed checkout
 */
internal class CheckoutFailCallback<F>(private val observer: EIa<Booking>) : FailCallback<Throwable> {
    /**
     * Passes the rejection's Throwable unchanged to the observer's error path, with no mapping
     * here.
     */
    override fun onFail(result: Throwable) {
        observer.onError(result)
    }
}
