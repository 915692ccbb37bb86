/*
 * Forwards the Throwable from a rejected checkout promise into an RxJava Single as its error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.models.Booking
import org.jdeferred.FailCallback
import io.reactivex.SingleEmitter

/**
 * [FailCallback] implementation for handling a failed checkout
 */
internal class CheckoutFailCallback<F>(private val observer: SingleEmitter<Booking>) : FailCallback<Throwable> {
    override fun onFail(result: Throwable) {
        // The Throwable passes through unchanged, so subscribers see the original failure.
        observer.onError(result)
    }
}
