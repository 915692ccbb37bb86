package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import io.reactivex.functions.Function
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember

/**
 * Logs the member in again with the loyalty token, once it has been refreshed where needed.
 */
class RefreshTokenStep(private val mapper: SsoEnabledMapper) : Function<LoyaltyToken, Single<LoyaltyMember>> {
    override fun apply(token: LoyaltyToken): Single<LoyaltyMember> = mapper.repository.reauthenticateWithToken(token)
}
