/*
 * Allows the step only when the UI flow settings put food and drink in counter pick-up only mode,
 * answered with an already resolved promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public class IsFoodAndDrinkModePickUpOnly implements Transition {

	public final UiFlowSettings uiFlowSettings;

	public IsFoodAndDrinkModePickUpOnly(UiFlowSettings uiFlowSettings) {
		this.uiFlowSettings = uiFlowSettings;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// The settings are read on each call, so a mode changed later changes the answer.
		return Promises.resolve(uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY);
	}
}
