@file:JvmName("SettingsStorageImplKt")

package nz.co.garlerex.android.movie.abc.feature.settings

/**
 * Preference key details.
 */
const val KEY_LATEST_VERSION_HASH = "local_latestVersionHash"
