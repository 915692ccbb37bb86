/*
 * Lifecycle callbacks that send one screen view to the injected analytics service each time an
 * activity resumes; all other callbacks do nothing.
 */
package nz.co.garlerex.android.movie.abc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;

/**
 * Tracks each screen the user sees: an activity that comes to the front is reported to analytics
 * under its class name.
 */
public class VistaActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once, through the injected constructor.
     */
    public final IAnalyticsService analyticsService;

    @Inject
    public VistaActivityLifeCycleCallbacks(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The simple class name is the screen name, so each resume, including a return from
        // another activity, counts as a new view, and same-named classes in different packages
        // share one name.
        analyticsService.trackScreen(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
