/*
 * Guice module that binds CrashReporter to AppInsightsReporter, so the injector shares a single
 * instance.
 */
package nz.co.garlerex.android.movie.abc.feature.crashreporting;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class CrashReportingModule extends AbstractModule {

    @Override
    public void configure() {
        bind(CrashReporter.class).to(AppInsightsReporter.class).in(Singleton.class);
    }
}
