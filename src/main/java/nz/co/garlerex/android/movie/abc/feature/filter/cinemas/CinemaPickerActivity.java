/*
 * Hosts the cinema picker layout in an activity. Theme and orientation come from UiFlowSettings
 * and are applied before super.onCreate. Slide animations run when the activity opens and when it
 * finishes.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import androidx.appcompat.app.AppCompatActivity;

public class CinemaPickerActivity extends AppCompatActivity {

    @Inject
    public UiFlowSettings uiFlowSettings;

    private void initializeUIFlow() {
        // apply the theme and rotation from the UI flow settings
        setTheme(uiFlowSettings.getThemeId());
        // With rotation enabled the screen follows the sensor; otherwise it is fixed to portrait.
        setRequestedOrientation(uiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setEnterTransition();
    }

    private void setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding the transition right after finish replaces the default exit animation.
        setExitTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection must come first because initializeUIFlow reads uiFlowSettings, and the theme
        // has to be set before super.onCreate builds the window.
        Injection.getInjector().injectMembers(this);
        initializeUIFlow();
        super.onCreate(savedInstanceState);

        setTitle("");
        setContentView(R.layout.activity_cinema_picker);

    }
}
