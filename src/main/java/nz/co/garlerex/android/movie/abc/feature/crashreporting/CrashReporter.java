package nz.co.garlerex.android.movie.abc.feature.crashreporting;

import android.app.Application;

/**
 * Reports exceptions, events, metrics, page views and traces of the running app.
 */
public interface CrashReporter {
    void init(Application application);

    void sendEvent(String name);

    void sendException(Exception ex);

    void sendMetric(String name, double value);

    void sendPageView(String name);

    void sendTrace(String message);
}
