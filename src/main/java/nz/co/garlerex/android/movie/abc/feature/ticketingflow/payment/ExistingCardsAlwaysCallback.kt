/*
 * Completes an RxJava Completable once the saved-cards promise settles, whether it resolved or was
 * rejected.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.appservice.ServiceError
import nz.co.garlerex.android.movie.abc.models.WalletCard
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise
import io.reactivex.CompletableEmitter

internal class ExistingCardsAlwaysCallback<D, R>(private val observer: CompletableEmitter) : AlwaysCallback<List<WalletCard>, ServiceError> {
    override fun onAlways(state: Promise.State, result: List<WalletCard>?, reject: ServiceError?) {
        // State, result and reject are all ignored, so a failed load still completes rather than
        // erroring.
        observer.onComplete()
    }
}
