package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

/**
 * Error handler used when clearing the payment form; the error is ignored
 */
internal object ClearPaymentFormErrorHandler : (Throwable) -> Unit {
    /**
     * Failures while clearing the form are swallowed, so callers never see them.
     */
    override fun invoke(throwable: Throwable) {
        // No-op
    }
}
