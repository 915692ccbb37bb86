/*
 * Contract for a saved wallet card option, set up from a WalletCard and exposing a brand tint
 * colour.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import nz.co.garlerex.android.movie.abc.models.WalletCard
import androidx.databinding.ObservableField

interface ISavedCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val brandTintColor: ObservableField<Int>
    fun configure(walletCard: WalletCard)
}
