/*
 * Allows seat selection only when seating data for the order's session is loaded and some area
 * category still has seats to allocate. Every path returns an already resolved promise, so this
 * check never rejects.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

import unnamed.AreaCategory;

public class UseSeatSelectionTransition implements Transition {

	public final IOrderStateReader orderState;
	public final SeatingData seatingData;

	public UseSeatSelectionTransition(IOrderStateReader orderState, SeatingData seatingData) {
		this.orderState = orderState;
		this.seatingData = seatingData;
	}

	/**
	 * True when any area category has SeatsToAllocate above zero; categories with 0 and 2 give
	 * true, and all zeros give false.
	 */
	private boolean seatsNeedSelection(Theatre theatre) {
		// A missing theatre or category list means there is nothing to pick.
		if (theatre == null || theatre.AreaCategories == null) {
			return false;
		}

		for (AreaCategory ac : theatre.AreaCategories) {
			if (ac.SeatsToAllocate > 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		String sessionId = orderState.getIndexingSessionId();

		// No cached seats for the session answers false rather than loading them.
		if (seatingData.hasSeatsForSession(sessionId)) {
			try {
				return Promises.resolve(seatsNeedSelection(seatingData.getSeatsForSession(sessionId)));
			} catch (NoDataAvailableException e) {
				// Data that vanishes between the check and the fetch also answers false.
				return Promises.resolve(false);
			}
		} else {
			return Promises.resolve(false);
		}
	}
}
