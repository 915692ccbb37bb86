package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import nz.co.garlerex.android.movie.abc.models.WalletCard
import unnamed.rg

interface ISavedCardPaymentOptionViewModel : IPaymentOptionViewModel {
    val brandTintColor: rg<Int>
    /**
     * Sets this option up from a stored wallet card.
     */
    fun configure(walletCard: WalletCard)
}
