package nz.co.garlerex.android.movie.abc.appservice;

import android.app.Activity;
import android.content.Context;

/**
 * Interface for identifying the current activity
 */
public interface IContextProvider {
    /**
     * The application context, which stays valid when no activity is current.
     */
    Context getApplicationContext();

    /**
     * Gets the current activity.
     * @return The current activity or null if none could be found at this instant
     */
    Activity getCurrentActivity();
}
