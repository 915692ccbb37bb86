/*
 * Serves features from memory for five minutes after each successful fetch, and reads the saved
 * file copy when a fetch fails. getFeatures checks expiryDate, calls the API, caches the mapped
 * list and stores the raw response in the background; getFeature searches the returned list by
 * name.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi

import org.joda.time.DateTime
import com.google.common.base.Optional
import io.reactivex.Single

class FeatureManagerRepositoryImpl @Inject constructor(private val mobileApi: NewMobileApi, private val featureManagerStorage: FeatureManagerStorage) : FeatureManagerRepository {

    private var cachedFeatures: List<Feature> = emptyList()
    /**
     * Year 0 is long past, so the first call always fetches.
     */
    private var expiryDate = DateTime(0, 1, 1, 0, 0)

    override fun getFeatures(): Single<List<Feature>> {
        return if (expiryDate.isBeforeNow) {
            mobileApi.getFeatures()
                    .map { features ->
                        cachedFeatures = Feature.map(features)

                        expiryDate = DateTime().plusMinutes(5)

                        // Save errors are dropped so that a failed write never fails the fetch.
                        featureManagerStorage.save(features).onErrorComplete().subscribe()

                        cachedFeatures
                    }
                    .onErrorResumeNext {
                        // The cache and expiry stay unchanged here, so the next call tries the
                        // network again; with no saved file the result is an empty list.
                        featureManagerStorage.retrieveFeatureResponse().map { savedEntity ->
                            if (savedEntity.isPresent) {
                                Feature.map(savedEntity.get())
                            } else {
                                emptyList<Feature>()
                            }
                        }
                    }
        } else Single.just(cachedFeatures)
    }

    override fun getFeature(featureName: String): Single<Optional<Feature>> {
        return getFeatures().map { Optional.fromNullable(it.find { it.name == featureName }) }
    }
}
