package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.appservice.ServiceError
import org.jdeferred.FailCallback
import timber.log.Timber

/**
 * A wallet that cannot be loaded leaves the saved cards out of the list; the failure is only logged.
 */
internal class ExistingCardsFailCallback(private val subscriber: ExistingCardsSubscriber) : FailCallback<ServiceError> {
    override fun onFail(result: ServiceError?) {
        Timber.w("Saved cards could not be loaded for %s: %s", subscriber.viewModel, result)
    }
}
