/*
 * Supplies the message shown for a disabled credit payment method, read once from payment settings
 * at construction, so later settings changes are not reflected.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.observables.ObservableField

class DisabledPaymentMethodViewModel @Inject constructor(private val paymentSettings: PaymentSettings) : IDisabledPaymentMethodViewModel {
    override val text: ObservableField<String?> = ObservableField()

    init {
          text.set(paymentSettings.creditDisabledMessage)
    }
}
