/*
 * Describes a named feature, its optional cinema id array and a per-cinema variation flag.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureEntity(
    val name: String,
    val perCinemaAvailabilityCinemaIds: Array<String>?,
    val availabilityVariesByCinema: Boolean
)
