/*
 * Allows the step once concession data for the selected cinema is available, loading it first when
 * the service does not have it yet.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class HasConcessions implements Transition {

	public final IConcessionsService concessionsService;
	public final IOrderStateReader orderState;

	public HasConcessions(IConcessionsService concessionsService, IOrderStateReader orderState) {
		this.concessionsService = concessionsService;
		this.orderState = orderState;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// The cinema is read on each call, so the answer follows the current order state.
		String cinemaId = orderState.getSelectedCinemaId();

		// Raw types let the loading promise's result and failure be passed on unchanged.
		Deferred deferred = new DeferredObject<>();

		if (concessionsService.hasConcessionDataForCinema(cinemaId)) {
			// Cached data answers true at once, with no load.
			deferred.resolve(true);
		} else {
			// Pass the loading result or failure straight through
			concessionsService.getConcessionsForCinemaId(cinemaId)
					.done(deferred::resolve)
					.fail(deferred::reject);
		}

		return deferred.promise();
	}
}
