/*
 * Ignores each Long emitted to the network error alert stream.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.functions.Consumer

internal object NetworkErrorAlertSuccessConsumer : Consumer<Long> {
    override fun accept(t: Long?) {
        // No-op
    }
}
