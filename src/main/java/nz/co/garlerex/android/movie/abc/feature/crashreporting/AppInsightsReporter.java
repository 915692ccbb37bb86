/*
 * Sets up app identity for reporting and routes reporter calls to the Timber log. init loads a
 * correlation id once and keeps it in private preferences so it is the same across launches; it
 * also loads the package id, app name, customer name and version name. The send methods only write
 * log lines and read none of the loaded fields.
 */
package nz.co.garlerex.android.movie.abc.feature.crashreporting;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings;

import javax.inject.Inject;
import timber.log.Timber;

public class AppInsightsReporter implements CrashReporter {
    public static final String PREFERENCES_FILE_NAME = "appInsights";
    public static final String PREFERENCES_NAME_CORRELATION_ID = "correlationId";
    @Inject
    public DevSettings devSettings;
    public String correlationId;
    public String appName;
    public String customerName;
    public String packageId;
    public String versionName;
    public String currentInstrumentationKey;

    private void loadCommonProps(final Application application) {
        // The correlation id is the only field tested, so after the first call any later init on
        // the same instance returns at once and reloads nothing.
        if (correlationId != null) {
            return;
        }

        SharedPreferences prefs = application.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        correlationId = prefs.getString(PREFERENCES_NAME_CORRELATION_ID, "");

        // The empty default means no id has been saved yet. A new random UUID is made and written
        // with apply(), which saves in the background, so later launches read back the same id.
        if (correlationId.isEmpty()) {
            correlationId = UUID.randomUUID().toString();
            prefs.edit().putString(PREFERENCES_NAME_CORRELATION_ID, correlationId).apply();
        }

        packageId = application.getPackageName();
        appName = application.getString(R.string.app_name);
        // Takes the text after the last dot, so "a.b.shop" gives "shop"; with no dot, lastIndexOf
        // gives -1, and adding 1 gives 0, so the whole package id is used.
        customerName = packageId.substring(packageId.lastIndexOf(".") + 1);

        try {
            final PackageInfo pInfo = application.getPackageManager().getPackageInfo(packageId, 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> createDefaultProperties() {
        final Map<String, String> prop = new HashMap<>();
        prop.put("Correlation Id", correlationId);
        prop.put("Package Id", packageId);
        prop.put("App Name", appName);
        prop.put("Customer", customerName);
        return prop;
    }

    @Override
    public void init(final Application application) {
        loadCommonProps(application);
    }

    @Override
    public void sendEvent(final String name) {
        Timber.d("Event: %s", name);
    }

    @Override
    public void sendException(final Exception ex) {
        Timber.e(ex, ex.getMessage());
    }

    @Override
    public void sendMetric(String name, double value) {
        Timber.d("Metric: %s=%f", name, value);
    }

    @Override
    public void sendPageView(final String name) {
        Timber.d("Page view: %s", name);
    }

    @Override
    public void sendTrace(final String message) {
        Timber.d("Trace: %s", message);
    }

}
