/*
 * Names the user actions that, together with a target state, key a state's transitions. The cinema
 * configuration uses only CONTINUE.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum Action {
    CONTINUE,
    FALLBACK,
    ALTERNATE
}
