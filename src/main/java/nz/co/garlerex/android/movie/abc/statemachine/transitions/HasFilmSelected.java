/*
 * Allows the step when the order state has a selected film, answered with an already resolved
 * promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public class HasFilmSelected implements Transition {

	public final IOrderStateReader orderState;

	public HasFilmSelected(IOrderStateReader orderState) {
		this.orderState = orderState;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// Any non-null id counts as selected, so only a null id blocks.
		return Promises.resolve(orderState.getSelectedFilmId() != null);
	}
}
