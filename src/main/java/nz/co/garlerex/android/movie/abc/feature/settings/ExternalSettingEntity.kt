/*
 * Holds one setting's ID and its changeable string value.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

data class ExternalSettingEntity(internal val ID: String, internal var Value: String)
