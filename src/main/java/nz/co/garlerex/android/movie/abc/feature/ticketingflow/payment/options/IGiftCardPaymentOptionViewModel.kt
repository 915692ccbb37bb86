/*
 * Contract for gift card entry: bindable number and PIN, clearing, barcode scanning and a PIN
 * requirement flag.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField

interface IGiftCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val cardNumber: ObservableField<String>
    val pin: ObservableField<String>

    fun clear()

    fun scan()

    var pinRequired: Boolean
}
