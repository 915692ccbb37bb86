package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import unnamed.VIa

internal object NetworkErrorAlertSuccessConsumer : VIa<Long> {
    /**
     * The emitted value, possibly null, is discarded without action.
     */
    override fun accept(t: Long?) {
        // No-op
    }
}
