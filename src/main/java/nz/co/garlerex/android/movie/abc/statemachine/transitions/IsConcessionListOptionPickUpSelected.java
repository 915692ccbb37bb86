/*
 * Allows the step only when the order's concession delivery mode is 2, read fresh on each call and
 * returned as an already resolved promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public class IsConcessionListOptionPickUpSelected implements Transition {

	public final IOrderStateReader orderState;

	public IsConcessionListOptionPickUpSelected(IOrderStateReader orderState) {
		this.orderState = orderState;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// delivery mode 2 is pick-up
		return Promises.resolve(orderState.getConcessionDeliveryMode() == 2);
	}
}
