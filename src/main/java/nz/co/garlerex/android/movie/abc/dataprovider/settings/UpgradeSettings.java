/*
 * Read-only getters for a store link and three version strings.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface UpgradeSettings {
    String getAppStoreUrl();

    String getCurrentVersion();

    String getMinimumRecommendedVersion();

    String getMinimumVersion();
}
