/*
 * Sets an activity's requested screen orientation, either to a given value or from UI flow
 * settings: sensor rotation when rotation is enabled, fixed portrait otherwise. mUiFlowSettings is
 * field-injected, so the settings method needs the instance to be injected first.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;

import com.google.inject.Inject;

public class RotationManager {
    public static final String TAG = "RotationManager";

    @Inject
    public UiFlowSettings mUiFlowSettings;

    public void setRequestedOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public void setRequestedOrientationFromSettings(Activity activity) {
        activity.setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ?
                                                 ActivityInfo.SCREEN_ORIENTATION_SENSOR :
                                                 ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
