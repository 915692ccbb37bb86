package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import unnamed.CGa
import unnamed.rg

/**
 * Credit card option: card, holder and zip entry, brand display, and an opt-in to save details.
 */
interface ICreditCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val card: rg<CGa>
    val cardHolder: rg<String>
    val zipCode: rg<String>
    val isZipRequired: Boolean

    val brand: rg<String>
    val brandIconResId: rg<Int>
    val brandTintColor: rg<Int>

    var saveDetails: Boolean
    val saveDetailsAllowed: Boolean

    fun scan()

    fun postPaymentSucceed()
}
