/*
 * Inverts another transition: it waits for the wrapped check and flips its answer, and prints as
 * "not " plus the wrapped text.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

public class NegateTransition implements Transition {

	public final Transition transition;

	public NegateTransition(Transition transition) {
		this.transition = transition;
	}

	@Override
	public Promise<Boolean, String, Progress> isAllowed() {
		// Only the done value is piped, so a rejection from the wrapped check passes through with
		// its reason; true becomes false.
		return transition.isAllowed().then(new DonePipe<Boolean, Boolean, String, Progress>() {
			@Override
			public Promise<Boolean, String, Progress> pipeDone(Boolean aBoolean) {
				return Promises.resolve(!aBoolean);
			}
		});
	}

	@Override
	public String toString() {
		return new StringBuilder("not ")
				.append(transition.toString())
				.toString();
	}
}
