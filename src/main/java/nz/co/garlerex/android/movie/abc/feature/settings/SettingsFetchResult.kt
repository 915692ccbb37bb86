package nz.co.garlerex.android.movie.abc.feature.settings

/**
 * Contains errors in event of failure to retrieve settings
 */
data class SettingsFetchResult(var success: Boolean, var error: SettingsFetchError?)
