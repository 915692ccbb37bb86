/*
 * Answers which features are on, as a list or per type and cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import io.reactivex.Single

interface FeatureManager {

    fun getFeatures(): Single<List<Feature>>

    fun getFeature(type: FeatureType, cinemaId: String? = null): Single<Boolean>
}
