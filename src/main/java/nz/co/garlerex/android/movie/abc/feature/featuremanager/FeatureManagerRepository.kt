/*
 * Supplies the feature list and a lookup by exact name, absent when nothing matches.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import com.google.common.base.Optional
import io.reactivex.Single

interface FeatureManagerRepository {
    fun getFeatures(): Single<List<Feature>>
    fun getFeature(featureName: String): Single<Optional<Feature>>
}
