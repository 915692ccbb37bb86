package nz.co.garlerex.android.movie.abc.statemachine.transitions;

/**
 * Fixed transitions.
 */
public final class Logic {

    private Logic() {
    }

    /**
     * A transition that is always allowed.
     */
    public static Transition allow() {
        return new ConstantTransition(true);
    }
}
