package nz.co.garlerex.android.movie.mobileApi.service

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import io.reactivex.Single

/**
 * Interface to access the new Mobile API
 */
interface NewMobileApi {
    /**
     * Credentials are passed in basicAuth, separately from the request object, so callers must
     * supply both.
     */
    fun authenticate(request: AuthenticateLoyaltyRequest, basicAuth: String?): Single<AuthenticateLoyaltyModel>
    fun getFeatures(): Single<FeatureResponseEntity>
}
