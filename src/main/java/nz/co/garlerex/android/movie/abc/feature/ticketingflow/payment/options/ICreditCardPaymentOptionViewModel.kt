/*
 * Contract for a credit card entry option: bindable card details, holder name and zip code, brand
 * display fields, a save-details choice, card scanning, and a hook called after payment succeeds.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import unnamed.CardDetails
import androidx.databinding.ObservableField

interface ICreditCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val card: ObservableField<CardDetails>
    val cardHolder: ObservableField<String>
    val zipCode: ObservableField<String>
    val isZipRequired: Boolean

    val brand: ObservableField<String>
    val brandIconResId: ObservableField<Int>
    val brandTintColor: ObservableField<Int>

    var saveDetails: Boolean
    val saveDetailsAllowed: Boolean

    fun scan()

    fun postPaymentSucceed()
}
