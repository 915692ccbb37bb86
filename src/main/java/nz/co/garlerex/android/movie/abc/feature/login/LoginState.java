package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * The possible login states.
 */
public enum LoginState
{
    /**
     * LoginStateController.setCurrent decides which moves between these states are allowed.
     */
    INITIAL, LOGIN_ATTEMPT, SIGN_UP_ATTEMPT, NOT_LOGGED_IN, LOGGED_IN;
}
