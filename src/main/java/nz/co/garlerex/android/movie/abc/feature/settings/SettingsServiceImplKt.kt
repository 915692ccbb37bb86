/*
 * Maximum age for server settings, returned by SettingsServiceImpl.getServerSettingsMaxAge.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

const val SERVER_SETTINGS_MAX_AGE = 30
