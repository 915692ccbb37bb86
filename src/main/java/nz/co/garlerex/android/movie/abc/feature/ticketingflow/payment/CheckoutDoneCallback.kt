/*
 * Forwards the Booking from a resolved checkout promise into an RxJava Single as its success
 * value.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.models.Booking
import org.jdeferred.DoneCallback
import io.reactivex.SingleEmitter

/**
 * [DoneCallback] implementation for handling a successful checkout
 */
internal class CheckoutDoneCallback<D>(private val observer: SingleEmitter<Booking>) : DoneCallback<Booking> {
    override fun onDone(result: Booking) {
        // Once this signal is sent, later signals on the same emitter are ignored.
        observer.onSuccess(result)
    }
}
