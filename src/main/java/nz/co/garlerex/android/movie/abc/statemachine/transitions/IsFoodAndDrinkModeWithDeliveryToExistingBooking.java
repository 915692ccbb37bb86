/*
 * Allows the step when the order is linked to an existing booking, answered with an already
 * resolved promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

import unnamed.NullSafeStringUtils;

public class IsFoodAndDrinkModeWithDeliveryToExistingBooking implements Transition {
	public final IOrderStateReader orderState;


	public IsFoodAndDrinkModeWithDeliveryToExistingBooking(IOrderStateReader orderState){
		this.orderState = orderState;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// True when NullSafeStringUtils.isEmpty says the linked booking id is not empty.
		return Promises.resolve(
				!NullSafeStringUtils.isEmpty(orderState.getLinkedBookingId()));
	}
}
