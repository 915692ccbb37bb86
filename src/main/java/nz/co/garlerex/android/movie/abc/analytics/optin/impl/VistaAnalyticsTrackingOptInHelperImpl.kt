/*
 * Decides at launch whether to ask the user about analytics tracking, records the choice in user
 * settings, and then sets up the analytics service from the stored opt-in flag.
 * checkAnalyticsTrackingOptIn is the entry point. It first runs
 * evaluateAnalyticsTrackingOptInIfNeeded, which brings the stored flags into line with the app
 * settings. Only when that call asks for a prompt does it show the dialog and wait for the pressed
 * button.
 */
package nz.co.garlerex.android.movie.abc.analytics.optin.impl

import android.content.DialogInterface.BUTTON_POSITIVE

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.optin.VistaAnalyticsTrackingOptInHelper
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager

import io.reactivex.Single

class VistaAnalyticsTrackingOptInHelperImpl @Inject constructor(
        private val vistaSettings: VistaSettings,
        private val userSettings: UserSettings,
        private val dialogManager: DialogManager,
        private val analyticsService: IAnalyticsService
) : VistaAnalyticsTrackingOptInHelper {
    private fun configureAnalyticService() {
        analyticsService.setupAnalyticsService(userSettings.hasOptedInForAnalyticsTracking())
    }

    /**
     * Returns true only when tracking is enabled, the first-launch prompt is enabled, the prompt
     * has not been shown yet and the user has not opted in. The shown flag is set before
     * returning, so the prompt is asked only once. With the prompt turned off, the user is opted
     * in silently. With tracking turned off, both flags are cleared.
     */
    private fun evaluateAnalyticsTrackingOptInIfNeeded(): Boolean {
        if (vistaSettings.enableAnalyticsTracking()) {
            if (vistaSettings.enableAnalyticsTrackingPromptOnFirstLaunch()) {
                if (!userSettings.hasShownAnalyticsTrackingPromptOnFirstLaunch() && !userSettings.hasOptedInForAnalyticsTracking()) {
                    userSettings.setHasShownAnalyticsTrackingPromptOnFirstLaunch(true)
                    return true
                }
            } else {
                userSettings.setHasOptedInForAnalyticsTracking(true)
                userSettings.setHasShownAnalyticsTrackingPromptOnFirstLaunch(true)
            }
        } else {
            userSettings.setHasOptedInForAnalyticsTracking(false)
            userSettings.setHasShownAnalyticsTrackingPromptOnFirstLaunch(false)
        }
        return false
    }

    private fun showAnalyticsTrackingPromptOnFirstLaunch(): Single<Long> {
        return dialogManager.showAlertDialog(
                R.string.analytics_tracking_opt_in_title,
                R.string.analytics_tracking_opt_in_message,
                R.string.general_ok,
                R.string.general_cancel
        )
    }

    override fun checkAnalyticsTrackingOptIn(): Single<Boolean> {
        return when {
            evaluateAnalyticsTrackingOptInIfNeeded() -> {
                //disable option by default before user accepts or manually enable it in setting
                userSettings.setHasOptedInForAnalyticsTracking(false)
                showAnalyticsTrackingPromptOnFirstLaunch()
                        .map { selectedButtonId ->
                            when (selectedButtonId) {
                                // Any button other than the positive one, such as cancel, leaves
                                // tracking off.
                                BUTTON_POSITIVE.toLong() -> userSettings.setHasOptedInForAnalyticsTracking(true)
                                else -> userSettings.setHasOptedInForAnalyticsTracking(false)
                            }
                            // Runs after the flag is written, so the service is set up with the
                            // user's answer, and the Single then emits true.
                            configureAnalyticService()
                            return@map true
                        }
            }
            else -> {
                configureAnalyticService()
                Single.just(true)
            }
        }
    }
}
