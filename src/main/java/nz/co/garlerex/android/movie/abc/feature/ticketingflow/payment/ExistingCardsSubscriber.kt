package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import nz.co.garlerex.android.movie.abc.appservice.ServiceError
import nz.co.garlerex.android.movie.abc.models.WalletCard

/**
 * Loads the saved wallet cards into the row models and completes once the request has finished
 */
internal class ExistingCardsSubscriber(val viewModel: PaymentOptionsListViewModelImpl) : CompletableOnSubscribe {
    override fun subscribe(newCardObserver: CompletableEmitter) {
        // Completion is signalled in the always callback, so it fires after both success and
        // failure.
        viewModel.paymentService.getLoyaltyCardWallet(true)
                .then(ExistingCardsDoneCallback<List<WalletCard>>(this))
                .fail(ExistingCardsFailCallback(this))
                .always(ExistingCardsAlwaysCallback<List<WalletCard>, ServiceError>(newCardObserver))
    }
}
