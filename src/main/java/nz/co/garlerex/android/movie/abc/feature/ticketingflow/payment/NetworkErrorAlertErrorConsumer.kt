/*
 * Swallows errors from the network error alert stream, because accept does nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer

internal object NetworkErrorAlertErrorConsumer : Consumer<Throwable> {
    override fun accept(err: Throwable?) {
        // No-op
    }
}
