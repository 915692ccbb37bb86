/*
 * Discards the response it is applied to and returns the authentication model given to its
 * constructor. Every call yields that same model.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import io.reactivex.functions.Function

class LoginV2ResponseMapper(private val response: AuthenticateLoyaltyModel)
    : Function<Response, AuthenticateLoyaltyModel> {
    override fun apply(t: Response) = response
}
