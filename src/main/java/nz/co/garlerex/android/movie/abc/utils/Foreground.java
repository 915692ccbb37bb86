package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app as a whole comes to the foreground (its first activity starts)
 * and goes to the background (its last started activity stops).
 */
@Singleton
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    public int mStartedActivities;
    public boolean mInitialised;
    public boolean mGoingToExternalApp;

    /**
     * Starts watching the application's activities; later calls do nothing.
     */
    public void init(Application application) {
        if (!mInitialised) {
            mInitialised = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Says the app is leaving for another app that returns to it (a scanner, a browser): that trip
     * to the background and back is not reported.
     */
    public void goingToExternalApp(boolean goingToExternalApp) {
        mGoingToExternalApp = goingToExternalApp;
    }

    /** Whether one of the app's activities is started (shown). */
    public boolean isForeground() {
        return mStartedActivities > 0;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedActivities++;
        if (mStartedActivities == 1 && mGoingToExternalApp) {
            mGoingToExternalApp = false;
        } else if (mStartedActivities == 1) {
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedActivities > 0) {
            mStartedActivities--;
            if (mStartedActivities == 0 && !mGoingToExternalApp) {
                for (Listener listener : mListeners) {
                    listener.onBecameBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
