/*
 * Categories of settings fetch failure carried by SettingsApiException.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

enum class SettingsFetchError {
    EMPTY, NETWORK, SERVER, BAD_DATA
}
