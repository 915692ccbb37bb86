/*
 * Wraps a non-null list of feature entries with two optional version strings.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureResponseEntity(
    val connectVersion: String?,
    val connectDisplayVersion: String?,
    val features: List<FeatureEntity>
)
