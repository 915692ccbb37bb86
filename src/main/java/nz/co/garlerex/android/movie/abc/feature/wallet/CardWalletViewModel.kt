/*
 * Contract for the card wallet screen: a numeric load state, an error text and the observable list
 * of saved-card item view models. As a LifecycleObserver it can be registered with a fragment's
 * lifecycle.
 */
package nz.co.garlerex.android.movie.abc.feature.wallet

import androidx.lifecycle.LifecycleObserver

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel

import androidx.databinding.ObservableList
import androidx.databinding.ObservableField

interface CardWalletViewModel : LifecycleObserver {
    /**
     * The values stored in state: EMPTY means no cards or no member logged in, PREPARING means a
     * load is in progress, READY means items are filled, and ERROR means errorMessage holds the
     * text to show.
     */
    companion object {
        const val STATE_EMPTY = 0
        const val STATE_PREPARING = 1
        const val STATE_READY = 2
        const val STATE_ERROR = 3
    }
    val state: ObservableField<Int>
    val errorMessage: ObservableField<String>
    val items: ObservableList<ISavedCardPaymentOptionViewModel>
    fun load()
}
