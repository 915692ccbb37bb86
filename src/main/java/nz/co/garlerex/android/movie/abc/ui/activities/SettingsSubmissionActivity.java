/*
 * Emails the UAT JSON settings and closes at once, without setting a layout. On creation it
 * injects its settings, applies the theme, asks ExternalIntentLauncher to open an email with the
 * settings JSON as body and a subject built from the app name, then finishes.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import javax.inject.Inject;

public class SettingsSubmissionActivity extends Activity {

    @Inject public VistaSettings vistaSettings;
    @Inject public UiFlowSettings uiFlowSettings;

    private String getJsonSettingsBody() {
        return vistaSettings.getUatJsonSettings().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run first because uiFlowSettings is needed for the theme, and the theme
        // is set before super.onCreate.
        Injection.getInjector().injectMembers(this);

        setTheme(uiFlowSettings.getThemeId());
        super.onCreate(savedInstanceState);

        String jsonSettingsBody = getJsonSettingsBody();
        ExternalIntentLauncher.launchEmail(
                this,
                null,
                getString(R.string.uat_settings_email_subject, getString(R.string.app_name)),
                jsonSettingsBody
        );

        // Finishing right after the launch leaves the email app on screen instead of this
        // activity.
        finish();
    }
}
