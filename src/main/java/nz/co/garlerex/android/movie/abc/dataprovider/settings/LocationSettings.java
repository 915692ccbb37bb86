/*
 * Read-only settings: the startup location prompt option and the phone region code.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface LocationSettings {
    PromptOption getAskLocationOnStartup();

    String phoneRegionCode();
}
