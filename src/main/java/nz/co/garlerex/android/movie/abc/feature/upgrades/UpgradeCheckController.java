/*
 * Decides whether the app must or should be upgraded by comparing version strings from
 * UpgradeSettings, then asks an UpgradeView to show the matching prompt. checkAndUpdate first
 * checks whether server settings are stale. If they are, it starts a fetch and stops; otherwise it
 * runs the required check, then the recommended one. A recommendation is also held back for seven
 * days after the cancel time stored in UserSettings. UpgradeModule binds the class as a singleton.
 */
package nz.co.garlerex.android.movie.abc.feature.upgrades;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;

import com.google.inject.Inject;

public class UpgradeCheckController {
    /**
     * Days added to the stored cancel time before another recommendation may be shown.
     */
    public static final int DAYS_UNTIL_NEXT_RECOMMENDATION = 7;
    public UpgradeSettings mUpgradeSettings;
    public SettingsService mSettingsService;
    public UserSettings mUserSettings;

    @Inject
    public UpgradeCheckController(UpgradeSettings upgradeSettings, SettingsService settingsService, UserSettings userSettings) {
        this.mUpgradeSettings = upgradeSettings;
        this.mSettingsService = settingsService;
        this.mUserSettings = userSettings;
    }

    /**
     * True only when server settings are allowed and have a positive max age, and in addition no
     * update time is stored or the last one is at least that old. A max age of zero or less turns
     * reloading off.
     */
    private boolean isDueToReload() {
        if(mSettingsService.allowSettingsFromServer() && mSettingsService.getServerSettingsMaxAge() > 0) {
            Date lastUpdateTime = mSettingsService.getLastUpdateTime();
            if(lastUpdateTime == null) {
                return true;
            } else {
                Date now = new Date();
                // Elapsed milliseconds since the last update. With a max age of 30 minutes the
                // threshold is 30 * 60 * 1000 = 1,800,000 ms, so a 31-minute gap reloads and a
                // 29-minute gap does not.
                long timeDiff = now.getTime() - lastUpdateTime.getTime();

                // max age is given in minutes
                if (timeDiff >= mSettingsService.getServerSettingsMaxAge() * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    public void checkAndUpdate(UpgradeView view) {
        // When a fetch is started, the version checks are not run in this call.
        if(!reloadSettingsIfExpired()) {
            proceedCheckAndUpdate(view);
        }
    }

    /**
     * Returns true exactly when the view was asked to show the recommended prompt.
     */
    public boolean checkIfUpgradeRecommended(UpgradeView view) {
        if(isUpgradeRecommended()) {
            view.showRecommendedUpgrade(mUpgradeSettings.getAppStoreUrl());
            return true;
        }

        return false;
    }

    /**
     * Returns true exactly when the view was asked to show the forced prompt.
     */
    public boolean checkIfUpgradeRequired(UpgradeView view) {
        if(isUpgradeRequired()) {
            view.showForceUpgrade(mUpgradeSettings.getAppStoreUrl());
            return true;
        }

        return false;
    }

    /**
     * Example: a cancel time at noon on day 1 plus 7 days gives noon on day 8, and the check
     * passes only strictly after that instant.
     */
    public boolean isNextRecommendedTimePassed() {
        Date termTime = mUserSettings.getCancelUpgradeTime();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        final Date now = calendar.getTime();
        calendar.setTime(termTime);
        calendar.add(Calendar.DAY_OF_YEAR, DAYS_UNTIL_NEXT_RECOMMENDATION);
        return now.after(calendar.getTime());
    }

    public boolean isUpgradeRecommended() {
        // The seven-day gate comes before any setting is read or parsed, so inside that window the
        // result is false whatever the versions are.
        if(!isNextRecommendedTimePassed()) {
            return false;
        }

        String minimumRecommendedVersionSettingValue = mUpgradeSettings.getMinimumRecommendedVersion();

        // A missing or empty setting means no recommendation is configured.
        if((minimumRecommendedVersionSettingValue == null) || (minimumRecommendedVersionSettingValue.length() == 0)) {
            return false;
        }

        Version minimumVersion = Version.parse(minimumRecommendedVersionSettingValue);

        // An unparseable minimum only disables the recommendation; it does not throw.
        if(minimumVersion == null) {
            String.format("Minimum version is invalid: %s", minimumRecommendedVersionSettingValue);
            return false;
        } else {
            Version version = Version.parse(mUpgradeSettings.getCurrentVersion());

            // The app's own version must parse. Unlike a bad setting, a bad current version throws
            // IllegalStateException.
            if(version == null) {
                throw new IllegalStateException(String.format("Current version is invalid: %s", mUpgradeSettings.getCurrentVersion()));
            }

            // Only a strictly newer minimum triggers the prompt. For example, minimum 2.5 against
            // current 2.4.1 gives compareTo > 0 and true, while 2.4 against 2.4.0 gives 0 and
            // false.
            if(minimumVersion.compareTo(version) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same steps as isUpgradeRecommended, but it reads the minimum required version and has no
     * time gate, so it can trigger on every check.
     */
    public boolean isUpgradeRequired() {
        String minimumVersionSettingValue = mUpgradeSettings.getMinimumVersion();

        if((minimumVersionSettingValue == null) || (minimumVersionSettingValue.length() == 0)) {
            return false;
        }

        Version minimumVersion = Version.parse(minimumVersionSettingValue);

        if(minimumVersion == null) {
            String.format("Minimum version is invalid: %s", minimumVersionSettingValue);
            return false;
        } else {
            Version version = Version.parse(mUpgradeSettings.getCurrentVersion());

            if(version == null) {
                throw new IllegalStateException(String.format("Current version is invalid: %s", mUpgradeSettings.getCurrentVersion()));
            }

            if(minimumVersion.compareTo(version) > 0) {
                return true;
            }
        }

        return false;
    }

    public void proceedCheckAndUpdate(UpgradeView view) {
        // Required is tested first, so when both apply only the force-upgrade prompt is shown.
        if(isUpgradeRequired()) {
            view.showForceUpgrade(mUpgradeSettings.getAppStoreUrl());
        } else if(isUpgradeRecommended()) {
            view.showRecommendedUpgrade(mUpgradeSettings.getAppStoreUrl());
        }
    }

    public boolean reloadSettingsIfExpired() {
        if(isDueToReload()) {
            // Returning true tells checkAndUpdate to skip the version checks this time.
            mSettingsService.fetchSettingsFromServer();
            return true;
        }

        return false;
    }

    /**
     * Called from both buttons of the recommended-upgrade dialog in UpgradeDialogView.
     */
    public void saveRespondUpgradeTime() {
        mUserSettings.setRespondUpgradeTime();
    }
}
