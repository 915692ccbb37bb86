/*
 * Declares version-two loyalty calls as RxJava Singles that each emit one result or an error;
 * unlike getMember in the V1 interface, the member lookup here requires a non-null session id.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.ExternalIssuers
import unnamed.LoyaltyMember

interface LoyaltyV2Api {

    fun getExternalIssuers(): Single<ExternalIssuers>
    fun getLoyaltyMember(userSessionId: String): Single<LoyaltyMember>
    fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken>
}
