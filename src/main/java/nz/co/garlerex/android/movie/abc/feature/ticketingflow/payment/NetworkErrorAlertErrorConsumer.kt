package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import unnamed.VIa

internal object NetworkErrorAlertErrorConsumer : VIa<Throwable> {
    /**
     * Errors, including null, are discarded here without action.
     */
    override fun accept(err: Throwable?) {
        // No-op
    }
}
