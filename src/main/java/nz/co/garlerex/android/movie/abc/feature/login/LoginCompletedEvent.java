package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * Event notifying that the login process has been completed.
 */
public class LoginCompletedEvent
{
    /**
     * An opaque int set by whoever posts the event; no values are defined here.
     */
    public final int mSource;

    public LoginCompletedEvent(int source)
    {

        mSource = source;
    }

    public int getSource()
    {
        return mSource;
    }
}
