/*
 * Persists the raw feature response and reads it back as the offline fallback, absent when nothing
 * was saved.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity

import io.reactivex.Completable
import com.google.common.base.Optional
import io.reactivex.Single

interface FeatureManagerStorage {
    fun save(entity: FeatureResponseEntity): Completable

    fun retrieveFeatureResponse(): Single<Optional<FeatureResponseEntity>>
}
