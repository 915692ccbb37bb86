package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * The row shown in place of payment options when payment is turned off but money is owed.
 */
interface IDisabledPaymentMethodViewModel {
    val text: ObservableField<String?>
}
