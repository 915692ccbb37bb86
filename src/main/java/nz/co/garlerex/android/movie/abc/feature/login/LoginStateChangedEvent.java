package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * <p>
 * Posted on the bus when the user's login state changes.
 * </p>
 * */
public class LoginStateChangedEvent
{
    /**
     * The state after the change. It is posted only when the state actually changed.
     */
    public LoginState mNewState;

    public LoginStateChangedEvent(LoginState newState)
    {
        mNewState = newState;
    }

    public LoginState getNewState() {
        return mNewState;
    }
}
