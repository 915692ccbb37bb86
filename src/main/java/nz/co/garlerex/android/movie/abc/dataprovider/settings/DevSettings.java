/*
 * Read-only developer settings: an API key and a dev-mode switch.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface DevSettings {
    String getYouTubeApiKey();

    boolean isDevModeEnabled();
}
