/*
 * Gates a state machine transition on whether the current order may be paid with points, reading
 * the answer directly from the pay-with-points service and wrapping it with Promises.resolve.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

class CanUsePayWithPointsTransition(
    private val payWithPointsService: PayWithPointsService
) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> {
        return Promises.resolve(payWithPointsService.getOrderIsEligibleForPayWithPoints())
    }
}
