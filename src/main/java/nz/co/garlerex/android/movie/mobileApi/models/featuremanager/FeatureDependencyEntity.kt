/*
 * Holds an optional name and an optional required version string.
 */
package nz.co.garlerex.android.movie.mobileApi.models.featuremanager

data class FeatureDependencyEntity(
    val name: String?,
    val requiredVersion: String?
)
