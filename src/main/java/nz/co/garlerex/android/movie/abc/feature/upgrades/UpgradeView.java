package nz.co.garlerex.android.movie.abc.feature.upgrades;

/**
 * Tells the user that a newer version of the app is required or recommended.
 */
public interface UpgradeView {
    void showForceUpgrade(String appStoreUrl);

    void showRecommendedUpgrade(String appStoreUrl);
}
