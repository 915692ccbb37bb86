/*
 * Allows a state machine transition only when the customer service already holds customer details.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

class RequiresCustomerDetail(private val customerService: ICustomerService) : Transition {

    override fun isAllowed(): Promise<Boolean, String, Progress> {
        val customerDetails = customerService.getExistingDetails()
        // Missing details (null) and details whose isValid is false both give false, so either
        // case refuses the transition.
        return Promises.resolve(customerDetails != null && customerDetails.isValid)
    }

}
