/*
 * Turns a repository lookup by the type's label into a yes/no answer, optionally for one cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import com.google.inject.Inject

import io.reactivex.Single

class FeatureManagerImpl @Inject constructor(private val featureManagerRepository: FeatureManagerRepository) : FeatureManager {

    override fun getFeatures(): Single<List<Feature>> {
        return featureManagerRepository.getFeatures()
    }

    override fun getFeature(type: FeatureType, cinemaId: String?): Single<Boolean> {
        return featureManagerRepository.getFeature(type.label).map {
            // A feature missing from the list counts as off.
            if (!it.isPresent) {
                return@map false
            }

            val feature = it.get()

            if (!feature.availabilityVariesByCinema) {
                return@map true
            }

            // An id list of ["1","2"] with cinemaId "2" gives true; a null list or a null cinemaId
            // gives false.
            feature.perCinemaAvailabilityCinemaIds?.firstOrNull { it == cinemaId } != null
        }
    }
}
