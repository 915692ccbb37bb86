package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import unnamed.rg

interface IGiftCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val cardNumber: rg<String>
    val pin: rg<String>

    fun clear()

    fun scan()

    /**
     * Declared var, so callers can change whether a PIN is asked for.
     */
    var pinRequired: Boolean
}
