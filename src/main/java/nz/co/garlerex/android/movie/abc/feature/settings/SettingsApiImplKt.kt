@file:JvmName("SettingsApiImplKt")

package nz.co.garlerex.android.movie.abc.feature.settings

/**
 * Name of the entity set passed to query when building the settings query.
 */
internal const val uri = "Settings"
