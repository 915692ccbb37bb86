package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;

/**
 * A check whether the state machine may take a transition; resolves true or false, or rejects
 * with a message.
 */
public interface Transition {

    Promise<Boolean, String, Progress> isAllowed();
}
