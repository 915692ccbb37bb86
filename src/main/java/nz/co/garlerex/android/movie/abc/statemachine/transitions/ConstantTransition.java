/*
 * Wraps a fixed boolean as a transition whose promise is already resolved with that value, and
 * prints it as "allow" or "disallow".
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

public class ConstantTransition implements Transition {

	public final boolean allowed;

	public ConstantTransition(boolean allowed) {
		this.allowed = allowed;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		return Promises.resolve(allowed);
	}

	@Override
	public String toString() {
		return allowed ? "allow" : "disallow";
	}
}
