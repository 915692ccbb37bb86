package nz.co.garlerex.android.movie.mobileApi.service

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import unnamed.DIa

/**
 * Interface to access the new Mobile API
 */
interface NewMobileApi {
    /**
     * Credentials are passed in basicAuth, separately from the request object, so callers must
     * supply both.
     */
    fun authenticate(request: AuthenticateLoyaltyRequest, basicAuth: String): DIa<AuthenticateLoyaltyModel>
    fun getFeatures(): DIa<FeatureResponseEntity>
}
