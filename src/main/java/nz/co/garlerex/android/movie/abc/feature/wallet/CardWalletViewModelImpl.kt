/*
 * Loads the logged-in loyalty member's saved cards from the payment service and exposes them as
 * option view models, together with a state and an error message. Loads start from the ON_START
 * lifecycle event and again whenever the loyalty member changes. Each load sets PREPARING first
 * and then ends in READY, EMPTY or ERROR.
 */
package nz.co.garlerex.android.movie.abc.feature.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.ServiceError
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.WalletCard
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.toRx

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CardWalletViewModelImpl @Inject constructor(
    private val paymentService: IPaymentService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources
) : ViewModel(), CardWalletViewModel {

    override val state = ObservableField(CardWalletViewModel.STATE_PREPARING)
    override val errorMessage = ObservableField<String>("")
    override val items = ObservableArrayList<ISavedCardPaymentOptionViewModel>()
    private val disposables : CompositeDisposable = CompositeDisposable()

    init {
        // Any state other than STATE_ERROR, including null, blanks errorMessage, so an old error
        // text never shows beside a later state.
        state.toRx().subscribe {
            if (it == null || it != CardWalletViewModel.STATE_ERROR) {
                errorMessage.set("")
            }
        }

        // A member change always triggers a fresh fetch, even when items are already loaded.
        disposables += loyaltyService.getLoyaltyMemberChangedEvent().subscribe { retrieveCards() }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun load() {
        if (loyaltyService.isMemberLoggedIn() && items.isEmpty()) {
            retrieveCards()
        } else if (!loyaltyService.isMemberLoggedIn()) {
            items.clear()
            state.set(CardWalletViewModel.STATE_EMPTY)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun retrieveCards() {
        state.set(CardWalletViewModel.STATE_PREPARING)
        // The call is wrapped in a lambda and passed to asRx, so the request itself is made from
        // that wrapper rather than on this line.
        val request = { paymentService.getLoyaltyCardWallet(true) }
        disposables += request.asRx().subscribeBy(
                onError = { handleError(it) },
                onSuccess = { prepareModels(it) }
        )
    }

    /**
     * A ServiceError supplies its own message; any other throwable shows the generic network error
     * string.
     */
    private fun handleError(e : Throwable) {
        state.set(CardWalletViewModel.STATE_ERROR)
        if (e is ServiceError) {
            errorMessage.set(e.message)
        } else {
            errorMessage.set(stringResources.getString(R.string.message_generic_network_error))
        }
    }

    private fun prepareModels(list: List<WalletCard>) {
        items.clear()

        list.forEach {
            // Each card gets a new view model from the injector, with selection cleared so no card
            // appears chosen in the wallet.
            val model = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
            model.configure(it)
            model.optionHasSelection.set(false)
            items.add(model)
        }
        // An empty result list ends in EMPTY rather than READY, for example when the member has no
        // saved cards.
        state.set(if(items.isNotEmpty()) CardWalletViewModel.STATE_READY else CardWalletViewModel.STATE_EMPTY)
    }

}
